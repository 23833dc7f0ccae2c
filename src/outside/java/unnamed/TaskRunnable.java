/*
 * Bundles several unrelated deferred jobs behind one ValueTask; the type code fixed at
 * construction decides how run casts owner and payload and which job runs. The jobs cover the
 * quick menu (posting a script to its web view, launching item and profile coroutines), building
 * an enum descriptor, completing pending fragment operations, HTTP/2 stream and settings handling,
 * and collecting JSON alternative names. The settings job, type 6, queues a type-7 job to notify
 * the listener, and the two share one ObjectRef. Types 3 and 8 return what they build; every other
 * branch returns xb6.a.
 */
package unnamed;

import android.content.Context;

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu;
import com.telvovia.stbemu.activities.AppSettings;

import kotlin.jvm.internal.Ref;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class TaskRunnable implements ValueTask
{
    /**
     * Selects the branch in run; owner and payload must have the types that branch casts them to,
     * or run throws ClassCastException.
     */
    public final int type;
    public final Object owner;
    public final Object payload;

    public TaskRunnable(int type, Object owner, Object payload)
    {
        super();
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Fixes type 4, keeping the queue as owner and the fragment as payload.
     */
    public TaskRunnable(Operation operation, OperationQueue owner, FragmentLogging logging, androidx.fragment.app.b fragment)
    {
        super();
        this.type = 4;
        this.owner = owner;
        this.payload = fragment;
    }

    /**
     * Fixes type 2, with the entity as payload and the quick-menu activity as owner, the reverse
     * of the argument order.
     */
    public TaskRunnable(ProfileEntity entity, ActivityQuickMenu activity)
    {
        super();
        this.type = 2;
        this.payload = entity;
        this.owner = activity;
    }

    // The type selects which of the bundled tasks runs
    @Override
    public final Object run()
    {
        switch (this.type)
        {
            case 0:
            {

                ActivityQuickMenu quickMenu = (ActivityQuickMenu) this.owner;
                ScriptCommand code = (ScriptCommand) this.payload;
                List menuItems = ActivityQuickMenu.menuItems;

                BrowserWebView webView = ((BrowserWebView) ((WebViewManagerImpl) quickMenu.webViewManager).peekWebView());
                // With no web view available the script is dropped without error.
                if (webView != null)
                {
                    webView.postCode(code);
                }

                return xb6.a;
            }

            case 1:
            {
                ActivityQuickMenu quickMenu = (ActivityQuickMenu) this.owner;
                Map.Entry task = (Map.Entry) this.payload;
                CoroutineBuilders.launch(((ScopeProvider) quickMenu.getScopeProvider()).scope(), null, new ApplyQuickMenuItemCoroutine(quickMenu, task, null), 3);
                // finish is called as soon as launch returns, so closing the menu does not depend
                // on the item coroutine.
                quickMenu.finish();
                break;
            }

            case 2:
            {
                ActivityQuickMenu quickMenu = (ActivityQuickMenu) this.owner;
                ProfileEntity entity = (ProfileEntity)this.payload;
                LogHolder.INSTANCE.getClass();

                CoroutineBuilders.launch(RangeUtils.scopeOf(quickMenu), null, new ApplyProfileCoroutine(quickMenu, entity, null), 3);
                break;
            }

            case 3:
            {
                EnumTypeSerializer serializer = (EnumTypeSerializer) this.owner;
                String payload = (String) this.payload;
                t54 desc = serializer.descriptor;

                // An existing descriptor is returned as is; otherwise one is built, named by
                // payload, with one element per enum constant in declaration order.
                if (desc == null)
                {
                    desc = new EnumTypeDescriptor(payload, serializer.values.length);
                    for (Enum e : serializer.values)
                    {
                        desc.k(e.name(), false);
                    }
                }

                return desc;
            }

            case 4:
            {
                OperationQueue receiver = (OperationQueue) this.owner;
                androidx.fragment.app.b fragment = (androidx.fragment.app.b) this.payload;

                // Every operation in the pending snapshot is passed to complete in turn.
                for (Operation val : (Iterable<Operation>) receiver.state.pending.snapshot())
                {
                    if (FragmentLogging.isEnabled())
                    {
                        Objects.toString(val);
                        Objects.toString(fragment);
                    }

                    receiver.complete(val);
                }

                return xb6.a;
            }

            case 5:
            {
                H2Connection receiver = (H2Connection) this.owner;
                H2Stream http2Stream = (H2Stream) this.payload;

                try
                {
                    if (false)
                    {
                        throw (IOException) null;
                    }
                    // An IOException from the listener is logged with the connection name, then
                    // the stream is closed with PROTOCOL_ERROR; an exception from that close is
                    // swallowed.
                    receiver.listener.onStream(http2Stream);
                } catch (IOException e)
                {
                    PlatformLogger platform = PlatformLogger.current;
                    PlatformLogger.current.log(4, "Http2Connection.Listener failure for " + receiver.connectionName, e);

                    try
                    {
                        if (false)
                        {
                            throw (IOException) null;
                        }
                        http2Stream.close(H2ErrorCode.PROTOCOL_ERROR, e);
                    } catch (IOException ignored)
                    {
                    }
                }

                return xb6.a;
            }

            case 6:
            {
                H2ReaderRunnable receiver = (H2ReaderRunnable) this.owner;
                H2Settings peerSettings = (H2Settings) this.payload;

                Ref.ObjectRef settings = new Ref.ObjectRef();

                H2Stream[] streamsToNotify = null;
                long delta = 0;
                H2Connection connection = receiver.connection;
                // Locks the writer and then the connection, so the merge and the acknowledgement
                // below happen while no other holder of the writer lock can write; any code taking
                // both locks must keep this order to avoid deadlock.
                synchronized (connection.writer)
                {
                    synchronized (connection)
                    {
                        H2Settings oldSettings = connection.peerSettings;
                        H2Settings proposedSettings = new H2Settings();
                        // Old settings are merged first and the peer's second, so the peer's
                        // values are applied last.
                        proposedSettings.merge(oldSettings);
                        proposedSettings.merge(peerSettings);
                        settings.element = proposedSettings;
                        // delta is the change in initial window size: going from 1000 to 1500
                        // gives +500, which is later added to each open stream's
                        // writeBytesMaximum.
                        delta = (long) ((H2Settings) settings.element).initialWindowSize() - oldSettings.initialWindowSize();
                        if (delta != 0 && !connection.streams.isEmpty())
                        {
                            // Streams are copied into an array under the lock and adjusted only
                            // after all locks are released.
                            streamsToNotify = (H2Stream[]) connection.streams.values().toArray(new H2Stream[0]);
                        }

                        H2Settings pojo = (H2Settings) settings.element;
                        connection.peerSettings = pojo;
                        // The listener is notified through a queued type-7 task that reads this
                        // same ObjectRef.
                        TaskQueues.execute(connection.settingsQueue, connection.connectionName + " onSettings", new TaskRunnable(7, connection, settings));
                    }
                    try
                    {
                        if (false)
                        {
                            throw (IOException) null;
                        }
                        // A failure writing the acknowledgement closes the whole connection with
                        // PROTOCOL_ERROR.
                        connection.writer.applyAndAckSettings((H2Settings) settings.element);
                    } catch (IOException e)
                    {
                        connection.close(H2ErrorCode.PROTOCOL_ERROR, H2ErrorCode.PROTOCOL_ERROR, e);
                    }
                }

                if (streamsToNotify != null)
                {
                    for (H2Stream http2Stream : streamsToNotify)
                    {
                        synchronized (http2Stream)
                        {
                            // A negative delta shrinks the stream's send limit; only growth wakes
                            // threads waiting on the stream.
                            http2Stream.writeBytesMaximum += delta;
                            if (delta > 0)
                            {
                                http2Stream.notifyAll();
                            }
                        }
                    }
                }

                return xb6.a;
            }

            case 7:
            {
                H2Connection receiver = (H2Connection) this.owner;
                Ref.ObjectRef settings = (Ref.ObjectRef) this.payload;

                receiver.listener.onSettings(receiver, (H2Settings) settings.element);
                break;
            }

            case 8:
            {
                g65 serialDescriptor = (g65) this.owner;
                JsonFormat jsonFormat = (JsonFormat) this.payload;

                Map jsonNamesMap = new LinkedHashMap();
                NamingStrategy jsonNamingStrategy = jsonFormat.namingStrategy;

                CoroutineBuilders.checkJsonNames(jsonFormat, serialDescriptor);

                int i = 0;
                for (int count = serialDescriptor.f(); i < count; ++i)
                {

                    // Only when exactly one AlternativeNames is among the items for element i are
                    // its names used; zero or several skip the element.
                    Iterable annotations = (Iterable) serialDescriptor.h(i);
                    ArrayList destination = new ArrayList();


                    for (Object annotation : annotations)
                    {
                        if (annotation instanceof AlternativeNames)
                            destination.add(annotation);
                    }

                    List collection = (List) destination;
                    Object single;

                    if (collection.size() == 1)
                        single = collection.get(0);
                    else
                        single = null;

                    AlternativeNames alternativeNames = (AlternativeNames)single;
                    if (alternativeNames != null)
                    {
                        String[] strings = alternativeNames.names();
                        if (strings != null)
                        {

                            for (String name : strings)
                            {
                                String kind;

                                // kind is used only in the error message below.
                                if (tr2.b(serialDescriptor.e(), DescriptorKinds.ENUM))
                                    kind = "enum value";
                                else
                                    kind = "property";

                                // A name already mapped, whether by another element or twice in
                                // this element's list, throws JsonFormatException instead of being
                                // overwritten.
                                if (jsonNamesMap.containsKey(name))
                                {
                                    throw new JsonFormatException("The suggested name '" + name + "' for " + kind + ' ' + serialDescriptor.g(i) + " is already one of the names for " + kind + ' ' + serialDescriptor.g(((Number) HashMapFactory.getValue(name, jsonNamesMap)).intValue()) + " in " + serialDescriptor, 0);
                                }

                                // Each alternative name maps to its element index i.
                                jsonNamesMap.put(name, i);
                            }
                        }
                    }
                }

                // An empty result is replaced by HashMapFactory.emptyMap().
                if (jsonNamesMap.isEmpty())
                    jsonNamesMap = HashMapFactory.emptyMap();

                return jsonNamesMap;
            }

            default:
            // Any type outside 0 to 8 falls into the type-9 branch.
            case 9:
            {
                int time = AppSettings.DEFAULT_ZERO;
                Context context = (Context) this.owner;
                ry.H(context, (String) this.payload);
                break;
            }
        }

        return xb6.a;
    }

}
