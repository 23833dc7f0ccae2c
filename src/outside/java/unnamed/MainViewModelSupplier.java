/*
 * Builds a new MainViewModel on each get(). It combines the app's name string, objects from three
 * providers on the dependency component and the settings repository held by the AppFree instance.
 */
package unnamed;

import com.telvovia.stb.emu.free.R;
import com.telvovia.stbemu.AppFree;

import java.util.function.Supplier;

public final class MainViewModelSupplier implements Supplier {

    public final AppFree activity;
    public final DependencyComponent component;


    public MainViewModelSupplier(AppFree activity, DependencyComponent component) {
        this.activity = activity;
        this.component = component;
    }

    @Override
    public final Object get() {
        AppFree app = this.activity;
        String appName = app.getString(R.string.application_name);
        tr2.g(appName, "getString(...)");
        // Each provider is asked on every call, so whether these objects are shared depends on the
        // providers.
        UpdateChecker updateChecker = (UpdateChecker) this.component.updateCheckerProvider.get();
        WebViewSetup webViewSetup = (WebViewSetup) this.component.webViewSetupProvider.get();
        PlayerSession playerSession = (PlayerSession) this.component.playerSessionProvider.get();
        oz2 settingsRepository = app.settingsRepository;
        // A MainViewModel is built only when the app's settingsRepository field is set. Otherwise
        // control goes to tr2.J with the field name, and the method ends in the throw below.
        if (settingsRepository != null) {
            Object obj = settingsRepository.get();
            tr2.g(obj, "get(...)");
            // The AppFree instance fills both of the first two constructor arguments.
            return new MainViewModel(app, app, appName, webViewSetup, updateChecker, playerSession, (SettingsRepository) obj);
        }
        tr2.J("settingsRepository");
        throw null;
    }
}
