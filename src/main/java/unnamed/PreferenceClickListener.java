/*
 * Click handler for a settings entry that works in one of two modes, fixed by the constructor that
 * built it. Mode 0 resets the given directory through the fragment and refreshes the entry. Mode 1
 * opens a file chooser for .tar.gz, .tar and .tgz archives and unpacks the file the user picks
 * into that directory. The chooser's result subscription goes into the fragment's shared
 * fileChooserSubscription slot, which disposes any earlier one. Both modes report the click as
 * handled.
 */
package unnamed;

import android.os.Environment;

import androidx.preference.Preference;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public final class PreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final MagPreferencesFragment fragment;
    public final File directory;
    public final Preference preference;
    public final int mode;

    /**
     * Taking the fragment first selects mode 1, the archive chooser; the other constructor, which
     * takes the file first, selects mode 0.
     */
    public PreferenceClickListener(MagPreferencesFragment fragment, File file, Preference preference) {
        this.mode = 1;
        this.fragment = fragment;
        this.directory = file;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.mode) {
            case 0:
                MagPreferencesFragment.resetDirectory(this.directory);
                this.fragment.updatePreference(this.preference);
                return true;
            default:
                File file = new File(Environment.getExternalStorageDirectory().toString() + "//DIR//");
                FileChooserDialog chooser = new FileChooserDialog(this.fragment.requireActivity(), file, new String[]{".tar.gz", ".tar", ".tgz"});
                // Each picked file goes to the fragment's unpack together with the chooser and the
                // target directory; errors go to RxJava's missing-handler default, and completion
                // does nothing.
                LambdaObserver<File> observer = new LambdaObserver<>(chosen -> this.fragment.unpack(chooser, this.directory, chosen), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                chooser.getResults().subscribe(observer);
                // Put the new subscription into the slot and cancel the one it replaces; a disposed slot cancels the new one
                AtomicReference<Disposable> current = this.fragment.fileChooserSubscription;
                swap:
                while (true) {
                    Disposable previous = current.get();
                    if (previous == DisposableHelper.DISPOSED) {
                        observer.dispose();
                        break;
                    }
                    // A failed compareAndSet means another thread changed the slot, so the loop
                    // condition is false and the outer loop rereads it, checking again for the
                    // disposed marker.
                    do {
                        if (current.compareAndSet(previous, observer)) {
                            if (previous != null) {
                                previous.dispose();
                            }
                            break swap;
                        }
                    } while (current.get() == previous);
                }
                chooser.show();
                this.fragment.updatePreference(this.preference);
                return true;
        }
    }

    public PreferenceClickListener(File file, MagPreferencesFragment fragment, Preference preference) {
        this.mode = 0;
        this.directory = file;
        this.fragment = fragment;
        this.preference = preference;
    }
}
