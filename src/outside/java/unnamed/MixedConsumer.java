/*
 * Groups static helpers with one multi-interface implementation whose behavior depends on an int
 * kind. The helpers delete text around a collapsed cursor, schedule and take timeouts from a
 * shared array-backed queue, insert a profile row, read typed cursor columns with defaults, build
 * a query string from key/value pairs, marshal bundles to bytes, and pick retry actions and delays
 * from error details. scheduleTimeout and takeNext share that queue and a condition: takeNext
 * waits on it and scheduleTimeout signals it. The instance methods pick subtitle decoders by MIME
 * type and rewrap registrar components; the rest are mostly no-ops or casts.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Editable;
import android.text.Selection;

import androidx.media3.common.C;
import androidx.media3.common.b;

import com.google.firebase.components.ComponentRegistrar;
import com.telvovia.stbemu.activities.FirstStartDialogActivity;
import com.telvovia.stbemu.wizards.CreateProfileStep2Fragment;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class MixedConsumer implements
        u50, t36, tp0, dd, vu5, bn0, u63, kq0, jr2, cb4, v33, rs0 {

    /**
     * Selects the branch in g and the text returned by toString; 6 and 15 are the only values
     * those methods test.
     */
    public final int kind;

    public MixedConsumer(int kind) {
        this.kind = kind;
    }

    /**
     * Ignores its argument and always sets kind to 28, a value neither g nor toString tests, so g
     * takes its activity-cast branch.
     */
    public MixedConsumer(zw4 source) {
        this.kind = 28;
    }

    /**
     * Deletes text around a collapsed cursor, widened to cover every y86 span it touches, and
     * returns whether anything was deleted. cursorStartIndex and cursorEndIndex count units before
     * and after the cursor, as code points when isCodePoint is set and as chars otherwise.
     * Negative counts, a null editor, a missing selection, a range selection, broken surrogates
     * and the absence of y86 spans all return false without editing.
     */
    public static boolean deleteSpannedText(
            final sf1 inputConnection,
            Editable editor,
            final int cursorStartIndex,
            final int cursorEndIndex,
            final boolean isCodePoint) {
        if (editor == null || cursorStartIndex < 0 || cursorEndIndex < 0) {
            return false;
        }

        final int selectionStart = Selection.getSelectionStart(editor);
        final int selectionEnd = Selection.getSelectionEnd(editor);
        // Only a collapsed cursor is handled; -1 means there is no selection, and unequal ends
        // mean a range is selected.
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }

        int codepointsBefore;
        int codepointsAfter;

        if (isCodePoint) {
            // Step back over the requested number of code points, never splitting a surrogate pair
            codepointsBefore = -1;
            int remainingBefore = Math.max(cursorStartIndex, 0);
            int lengthBefore = editor.length();
            if (selectionStart >= 0 && lengthBefore >= selectionStart && remainingBefore >= 0) {
                int index = selectionStart;
                boolean expectHighSurrogate = false;
                // Walks left one char at a time. A low surrogate sets expectHighSurrogate, and the
                // pair counts as one code point only when a high surrogate precedes it. A lone
                // high surrogate, or a low surrogate without its high half, stops the walk and
                // leaves codepointsBefore at -1. Example: for "a" followed by U+1F600 with the
                // cursor at 3 and a count of 1, the walk reads index 2 (low), then index 1 (high),
                // and ends at 1.
                while (true) {
                    if (remainingBefore == 0) {
                        codepointsBefore = index;
                        break;
                    }
                    index--;
                    // Running past the start clamps to 0 when fewer code points exist than
                    // requested, unless the walk stopped between the two halves of a pair.
                    if (index < 0) {
                        if (!expectHighSurrogate) {
                            codepointsBefore = 0;
                        }
                        break;
                    }
                    char current = editor.charAt(index);
                    if (expectHighSurrogate) {
                        if (!Character.isHighSurrogate(current)) {
                            break;
                        }
                        remainingBefore--;
                        expectHighSurrogate = false;
                    } else if (!Character.isSurrogate(current)) {
                        remainingBefore--;
                    } else if (Character.isHighSurrogate(current)) {
                        break;
                    } else {
                        expectHighSurrogate = true;
                    }
                }
            }

            // Step forward over the requested number of code points, never splitting a surrogate pair
            codepointsAfter = -1;
            int remainingAfter = Math.max(cursorEndIndex, 0);
            int lengthAfter = editor.length();
            if (selectionEnd >= 0 && lengthAfter >= selectionEnd && remainingAfter >= 0) {
                int index = selectionEnd;
                boolean expectLowSurrogate = false;
                // Mirrors the backward walk: a high surrogate advances and waits for its low half,
                // and only a complete pair or a non-surrogate char reduces remainingAfter.
                while (true) {
                    if (remainingAfter == 0) {
                        codepointsAfter = index;
                        break;
                    }
                    // Reaching the end clamps to the text length when fewer code points remain
                    // than requested, but not when the last char is an unpaired high surrogate.
                    if (index >= lengthAfter) {
                        if (!expectLowSurrogate) {
                            codepointsAfter = lengthAfter;
                        }
                        break;
                    }
                    char current = editor.charAt(index);
                    if (expectLowSurrogate) {
                        if (!Character.isLowSurrogate(current)) {
                            break;
                        }
                        remainingAfter--;
                        index++;
                        expectLowSurrogate = false;
                    } else if (!Character.isSurrogate(current)) {
                        remainingAfter--;
                        index++;
                    } else if (Character.isLowSurrogate(current)) {
                        break;
                    } else {
                        index++;
                        expectLowSurrogate = true;
                    }
                }
            }

            // A broken surrogate pair met in either walk leaves that bound at -1 and cancels the
            // whole deletion.
            if (codepointsBefore == -1 || codepointsAfter == -1) {
                return false;
            }
        } else {
            // In char mode the range is only clamped to the text. For example, a cursor at 5 with
            // counts 2 and 3 in a 6-char text gives 3 to 6.
            codepointsBefore = Math.max(selectionStart - cursorStartIndex, 0);
            codepointsAfter = Math.min(selectionEnd + cursorEndIndex, editor.length());
        }

        // If no y86 span overlaps the range, nothing is deleted, even when the range itself is
        // non-empty.
        final y86[] spans = editor.getSpans(codepointsBefore, codepointsAfter, y86.class);
        if (spans == null || spans.length <= 0) {
            return false;
        }

        // Each overlapping span pushes the bounds outward to its own start and end, so the delete
        // never cuts a span in half.
        for (final y86 span : spans) {
            final int spanStart = editor.getSpanStart(span);
            final int spanEnd = editor.getSpanEnd(span);
            codepointsBefore = Math.min(spanStart, codepointsBefore);
            codepointsAfter = Math.max(spanEnd, codepointsAfter);
        }

        final int start = Math.max(codepointsBefore, 0);
        final int end = Math.min(codepointsAfter, editor.length());
        // Wrapping the delete between beginBatchEdit and endBatchEdit makes the connection see it
        // as a single edit.
        inputConnection.beginBatchEdit();
        editor.delete(start, end);
        inputConnection.endBatchEdit();
        return true;
    }

    /**
     * Computes the absolute deadline g of asyncTimeout on the System.nanoTime scale and inserts it
     * into the shared queue. If in.i is still null, it first creates the shared instance and
     * starts a daemon thread named Okio Watchdog.
     */
    public static final void scheduleTimeout(in asyncTimeout) {
        ConfigBuilder queueField = in.h;
        if (in.i == null) {
            in.i = new in();
            Thread thread = new hn("Okio Watchdog");
            thread.setDaemon(true);
            thread.start();
        }
        long now = System.nanoTime();
        long timeoutNanos = asyncTimeout.c;
        boolean hasDeadline = asyncTimeout.a;
        // When both timeoutNanos and a deadline exist, the earlier one wins: a 5 s timeout with a
        // deadline 3 s away gives now + 3 s. Having neither throws AssertionError.
        if (timeoutNanos != 0L && hasDeadline) {
            asyncTimeout.g = Math.min(timeoutNanos, asyncTimeout.c() - now) + now;
        } else if (timeoutNanos != 0L) {
            asyncTimeout.g = timeoutNanos + now;
        } else if (hasDeadline) {
            asyncTimeout.g = asyncTimeout.c();
        } else {
            throw new AssertionError();
        }

        // Slots start at index 1. The size is incremented first and the entry is passed with that
        // new size, and takeNext reads slot 1 as the head.
        ConfigBuilder queue = in.h;
        int newSize = queue.k + 1;
        queue.k = newSize;
        in[] elements = (in[]) queue.s;
        // When the new size reaches the array length, the backing array is replaced by one twice
        // as large, so index newSize exists for the store below.
        if (newSize == elements.length) {
            in[] doubled = new in[newSize * 2];
            mm.D0(0, 0, 14, elements, doubled);
            queue.s = doubled;
        }
        queue.j(newSize, asyncTimeout);

        // takeNext waits on in.k, so this signal lets a waiting thread re-read slot 1 and
        // recompute its wait.
        if (asyncTimeout.f == 1) {
            in.k.signal();
        }
    }

    /**
     * Copies every profile getter into a single ContentValues row and inserts it into the profiles
     * table through db.E. The method returns whatever db.E returns.
     */
    public static final long insertProfile(uv5 db, va4 profile) {
        LogHolder.a.getClass();
        ContentValues values = new ContentValues();
        values.put("uuid", profile.X());
        values.put("name", profile.I());
        values.put("stb_model", profile.N());
        values.put("portal_url", profile.K());
        values.put("is_internal_portal", profile.Z());
        values.put("display_resolution", profile.j());
        values.put("video_resolution", profile.Y());
        values.put("mac_address", profile.F());
        values.put("serial_number", profile.M());
        values.put("user_agent", profile.W());
        values.put("language", profile.E());
        values.put("device_id", profile.f());
        values.put("use_mac_based_device_id", profile.V());
        values.put("mac_seed_net_interface", profile.G());
        values.put("device_id_seed", profile.h());
        values.put("send_device_id", profile.L());
        values.put("device_id2", profile.g());
        values.put("device_custom_dev_id2", profile.S());
        values.put("device_signature", profile.i());
        values.put("timezone", profile.O());
        values.put("firmware", profile.p());
        values.put("media_player", profile.H());
        values.put("firmware_player_engine_ver", profile.u());
        values.put("firmware_js_api_ver", profile.t());
        values.put("firmware_stb_api_ver", profile.v());
        values.put("firmware_image_version", profile.s());
        values.put("firmware_image_description", profile.r());
        values.put("firmware_image_date", profile.q());
        values.put("hardware_vendor", profile.z());
        values.put("hardware_version", profile.A());
        values.put("", profile.P());
        values.put("", profile.Q());
        values.put("overwrite_stream_protocol", profile.J());
        values.put("use_http_proxy", profile.U());
        values.put("http_proxy_host", profile.B());
        values.put("http_proxy_port", profile.C());
        values.put("allow_emulator_user_agent_info", profile.b());
        values.put("fix_background_color", profile.x());
        values.put("fix_local_file_scheme", profile.y());
        values.put("fix_ajax", profile.w());
        values.put("use_custom_user_agent", profile.T());
        values.put("custom_user_agent", profile.e());
        values.put("external_player_send_key_event", profile.m());
        values.put("external_player_send_back_key_event", profile.l());
        values.put("external_player_send_exit_key_event", profile.n());
        values.put("external_player_send_ok_key_event", profile.o());
        values.put("apply_css_patches", profile.c());
        values.put("created_by_user", profile.d());
        values.put("enable_ministra_compatibility", profile.k());
        values.put("use_browser_forwarding", profile.R());
        return db.E("profiles", values);
    }

    /**
     * Appends entries as key=value pairs joined by '&', reading the list as alternating keys and
     * values at the indices the range yields. A null value writes the bare key, so the pairs (a,
     * 1) at index 0 and (b, null) at index 2 append a=1&b. The separator depends on index1 > 0,
     * not on what sb already holds, so text already in sb gets no '&' before the first pair.
     */
    public static final void buildQueryString(final List entries, final StringBuilder sb) {
        final yq2 range = RangeUtils.D(RangeUtils.H(0, entries.size()), 2);
        int index1 = range.e;
        int index2 = range.k;
        int index3 = range.s;
        // The loop runs from range.e through range.k inclusive in steps of range.s, and is entered
        // only when that progression is non-empty for the sign of the step.
        if ((index3 > 0 && index1 <= index2) || (index3 < 0 && index2 <= index1)) {
            while (true) {
                final String k = (String) entries.get(index1);
                final String v = (String) entries.get(index1 + 1);
                if (index1 > 0) {
                    sb.append('&');
                }

                sb.append(k);
                if (v != null) {
                    sb.append('=');
                    sb.append(v);
                }

                if (index1 == index2) {
                    break;
                }

                index1 += index3;
            }
        }
    }

    /**
     * Returns the head timeout once its deadline has passed, after removing it from the queue and
     * setting its e field to 2. It returns null whenever the caller should look again. With an
     * empty queue it waits up to in.l milliseconds and returns the shared instance in.i only if
     * nothing arrived and at least in.m nanoseconds passed.
     */
    public static in takeNext() throws InterruptedException {
        ConfigBuilder queue = in.h;
        in head = ((in[]) queue.s)[1];
        if (head == null) {
            long startNanos = System.nanoTime();
            in.k.await(in.l, TimeUnit.MILLISECONDS);
            head = ((in[]) queue.s)[1];
            // A timeout that arrives during the wait makes this return null, so the caller
            // re-enters and handles it with fresh timing.
            if (head != null) {
                return null;
            }

            if (System.nanoTime() - startNanos >= in.m) {
                return in.i;
            }

            return null;
        }

        // A head whose deadline is still ahead stays in the queue. The thread waits the remaining
        // nanoseconds, which a signal from scheduleTimeout can cut short, and then returns null.
        long waitNanos = head.g - System.nanoTime();
        if (waitNanos > 0L) {
            in.k.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }

        queue.n(head);
        head.e = 2;
        return head;
    }

    /**
     * Turns each dictionary item into a Bundle through the converter and stores that list and
     * playbackPosition in one Bundle. It then returns the Parcel-marshalled bytes, recycling the
     * parcel only after marshall has produced them.
     */
    public static byte[] serializeBundles(long playbackPosition, rn2 dictionary) {
        vb0 converter = new vb0(19);
        ArrayList bundleArrayList = new ArrayList<>(dictionary.size());
        int size = dictionary.size();
        int index = 0;
        while (index < size) {
            Object item = dictionary.get(index);
            index++;
            bundleArrayList.add((Bundle) converter.apply_2(item));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("", bundleArrayList);
        bundle.putLong("", playbackPosition);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        byte[] byteArray = parcel.marshall();
        parcel.recycle();
        return byteArray;
    }

    /**
     * Reads an integer column as a boolean, where any non-zero value is true. A missing column is
     * logged and yields defaultValue.
     */
    public static boolean getBooleanColumn(final Cursor cursor, final String key,
                                           final boolean defaultValue) {
        final int columnIndex = cursor.getColumnIndex(key);
        if (columnIndex < 0) {
            LogHolder.a.a("Boolean column %s not found", key);
            return defaultValue;
        }
        return cursor.getInt(columnIndex) != 0;
    }

    /**
     * Picks a retry action only for an fh2 error whose responseCode is 403, 404, 410, 416, 500 or
     * 503; any other error or code gives null. Type 1 with 300000 ms is preferred when
     * policyInfo.a(1) allows it, then type 2 with 60000 ms, and otherwise null.
     */
    public static hq2 getRetryAction(s33 policyInfo, ConfigBuilder exceptionInfo) {
        if (!(exceptionInfo.s instanceof fh2)) {
            return null;
        }
        fh2 invalidResponseCodeException = (fh2) exceptionInfo.s;
        int responseCode = invalidResponseCodeException.responseCode;
        if (responseCode != 403
                && responseCode != 404
                && responseCode != 410
                && responseCode != 416
                && responseCode != 500
                && responseCode != 503) {
            return null;
        }

        if (policyInfo.a(1)) {
            return new hq2(1, 300000L);
        }

        if (!policyInfo.a(2)) {
            return null;
        }

        return new hq2(2, 60000L);
    }

    /**
     * Returns the raw int value; a missing column is logged and yields defaultValue.
     */
    public static int getIntColumn(final Cursor cursor, final String key,
                                   final int defaultValue) {
        final int columnIndex = cursor.getColumnIndex(key);
        if (columnIndex < 0) {
            LogHolder.a.a("Integer column %s not found", key);
            return defaultValue;
        }
        return cursor.getInt(columnIndex);
    }

    /**
     * Unlike the other column readers, this one takes no default and returns 0 for a missing
     * column.
     */
    public static long getLongColumn(final Cursor cursor, final String key) {
        final int columnIndex = cursor.getColumnIndex(key);
        if (columnIndex < 0) {
            LogHolder.a.a("Long column %s not found", key);
            return 0L;
        }
        return cursor.getLong(columnIndex);
    }

    /**
     * Walks the cause chain starting at error.s. If any cause is an l14, a FileNotFoundException,
     * a ch2, a z33, or a ux0 with reason 2008, it returns C.TIME_UNSET. Otherwise the delay grows
     * by 1000 ms per unit of error.k above 1, capped at 5000: k = 3 gives 2000 and k = 7 gives
     * 5000.
     */
    public static long getRetryDelayMs(ConfigBuilder error) {
        for (Throwable cause = (IOException) error.s; cause != null; cause = cause.getCause()) {
            if (!(cause instanceof l14)
                    && !(cause instanceof FileNotFoundException)
                    && !(cause instanceof ch2)
                    && !(cause instanceof z33)
                    && (!(cause instanceof ux0)
                    || ((ux0) cause).reason != 2008)) {
                continue;
            }

            return C.TIME_UNSET;
        }

        return Math.min((error.k - 1) * 1000, 5000);
    }

    /**
     * Falls back to defaultValue both for a missing column and for a SQL NULL cell, so a non-null
     * default always gives a non-null result.
     */
    public static String getStringColumn(final Cursor cursor, final String key,
                                         final String defaultValue) {
        final int columnIndex = cursor.getColumnIndex(key);
        if (columnIndex < 0) {
            LogHolder.a.a("String column %s not found", key);
            return defaultValue;
        }
        String result = cursor.getString(columnIndex);
        if (result == null) {
            return defaultValue;
        }
        return result;
    }

    /**
     * Returns the registrar's components in their original order. Each component with a non-null
     * name in a is replaced by a copy that keeps every other field but uses an ik factory built
     * from that name and the original component. Components without a name pass through unchanged.
     */
    public List wrapComponents(ComponentRegistrar componentRegistrar) {
        ArrayList<pg0> wrappedComponents = new ArrayList<>();
        for (pg0 component : (List<pg0>) componentRegistrar.getComponents()) {
            final String name = component.a;
            if (name != null) {
                final ik contextFactory = new ik(2, name, component);
                pg0 newComponent = new pg0(name, component.b, component.c, component.d, component.e, contextFactory, component.g);
                component = newComponent;
            }

            wrappedComponents.add(component);
        }

        return wrappedComponents;
    }

    /**
     * Ignores every value.
     */
    @Override
    public void accept(Object value) {
    }

    /**
     * Rethrows exception through sneakyThrow, so this method never produces a return value.
     */
    @Override
    public Object d(jq0 exception) {
        throw sneakyThrow(exception);
    }

    /**
     * Sorts supported subtitle MIME types into two groups: 1 for SubRip, WebVTT, TTML and SSA, and
     * 2 for VobSub, PGS, tx3g, MP4 WebVTT and DVB. A null or unlisted type throws
     * IllegalArgumentException.
     */
    @Override
    public int e(b format) {
        String sampleMimeType = format.n;
        if (sampleMimeType != null) {
            switch (sampleMimeType) {
                case "application/x-subrip":
                case "text/vtt":
                case "application/ttml+xml":
                case "text/x-ssa":
                    return 1;

                case "application/vobsub":
                case "application/pgs":
                case "application/x-quicktime-tx3g":
                case "application/x-mp4-vtt":
                case "application/dvbsubs":
                    return 2;

                default:
                    break;
            }
        }

        throw new IllegalArgumentException(TextBuilders.C("Unsupported MIME type: ", sampleMimeType));
    }

    @Override
    public void f(x33 media, long loadTaskId, long loadDurationMs, boolean released) {
        // Only casts media to xw4, so a non-null media of another type fails with
        // ClassCastException; the method has no other effect.
        xw4 videoPlayerTools = (xw4) media;
    }

    @Override
    public void g(Object target) {
        // Casts target to the fragment type when kind is 6 and to the activity type for every
        // other kind, with no other effect.
        switch (kind) {
            case 6:
                CreateProfileStep2Fragment fragment = (CreateProfileStep2Fragment) target;
                break;
            default:
                FirstStartDialogActivity activity = (FirstStartDialogActivity) target;
                break;
        }
    }

    @Override
    public Map getCopyOfContextMap() {
        // Always returns null, so callers never receive a context map.
        return null;
    }

    @Override
    public void i(x33 media, long loadTaskId, long loadDurationMs) {
        // Same cast-only behavior as f.
        xw4 videoPlayerTools = (xw4) media;
    }

    @Override
    public void k(int what, Object object) {
    }

    /**
     * Creates a fresh decoder for format.n and throws IllegalArgumentException for a null or
     * unlisted type. VobSub, tx3g and SSA receive format.q, and DVB reads from its first element,
     * so these formats need initialization data.
     */
    @Override
    public xu5 n(b format) {
        String sampleMimeType = format.n;
        List initData = format.q;
        if (sampleMimeType != null) {
            switch (sampleMimeType) {
                case "application/x-subrip":
                    return new bu5();

                case "text/vtt":
                    return new gd4(16);

                case "application/pgs":
                    return new zs7(4);

                case "application/dvbsubs": {
                    jh0 dvbSubsDecoder = new jh0();
                    // Two successive G calls on the first initialization buffer supply the width
                    // and height passed to the ke1 set below.
                    DataBuffer parsableData = new DataBuffer((byte[]) initData.get(0));
                    int subtitleWidth = parsableData.G();
                    int subtitleHeight = parsableData.G();
                    Paint defaultPaint = new Paint();
                    dvbSubsDecoder.e = defaultPaint;
                    // The main paint replaces destination pixels (SRC), while the background paint
                    // draws only beneath existing pixels (DST_OVER), so a background fill never
                    // covers content already drawn.
                    defaultPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    defaultPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    defaultPaint.setPathEffect(null);
                    Paint backgroundPaint = new Paint();
                    dvbSubsDecoder.k = backgroundPaint;
                    backgroundPaint.setStyle(Paint.Style.FILL);
                    backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                    backgroundPaint.setPathEffect(null);
                    dvbSubsDecoder.s = new Canvas();
                    dvbSubsDecoder.v = new ee1(719, 575, 0, 719, 0, 575);
                    dvbSubsDecoder.L = new de1(0, new int[]{}, jh0.j(), jh0.k());
                    dvbSubsDecoder.M = new ke1(subtitleWidth, subtitleHeight, 0);
                    return dvbSubsDecoder;
                }

                case "application/ttml+xml":
                    return new a76();

                case "application/vobsub":
                    return new zs7(initData);

                case "application/x-quicktime-tx3g":
                    return new q47(1, initData);

                case "text/x-ssa":
                    return new jm5(initData);

                case "application/x-mp4-vtt":
                    return new vm2(13);

                default:
                    break;
            }
        }

        throw new IllegalArgumentException(TextBuilders.C("Unsupported MIME type: ", sampleMimeType));
    }

    @Override
    public boolean p(b format) {
        String mimeType = format.n;
        // Reports whether format.n equals one of the listed MIME types; because Objects.equals is
        // used, a null type simply does not match.
        return Objects.equals(mimeType, "")
                || Objects.equals(mimeType, "")
                || Objects.equals(mimeType, "application/x-mp4-vtt")
                || Objects.equals(mimeType, "application/x-subrip")
                || Objects.equals(mimeType, "application/x-quicktime-tx3g")
                || Objects.equals(mimeType, "application/pgs")
                || Objects.equals(mimeType, "application/vobsub")
                || Objects.equals(mimeType, "application/dvbsubs")
                || Objects.equals(mimeType, "application/ttml+xml");
    }

    @Override
    public String toString() {
        // Only kind 15 gets the fixed name EmptyConsumer; every other kind uses Object's default
        // text.
        switch (kind) {
            case 15:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }

    @Override
    public hq2 u(x33 media, long loadTaskId, long loadDurationMs, IOException error, int errorCount) {
        // Returns TaskExecutor.N for every error and errorCount, after the same cast as f.
        xw4 videoPlayerTools = (xw4) media;
        return TaskExecutor.N;
    }

    public int mapPriority(int priority) {
        // Maps 7 to 6 and every other priority, including 6, to 3.
        return priority == 7 ? 6 : 3;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred at the call site and erased at run time, so this cast never fails and the
        // original throwable propagates unchanged, whether checked or not.
        throw (T) thrown;
    }
}
