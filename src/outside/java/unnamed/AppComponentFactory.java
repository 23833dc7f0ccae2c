/*
 * Builds an ae8 on demand through sz9's zzb. Twenty-one providers are stored once by the
 * constructor, and each zzb call asks every one of them for a single value. Each value is cast to
 * the type ae8 expects, and the results are handed to ae8's constructor in a fixed sequence. The
 * only shared state is the set of final provider references, so construction must come before any
 * zzb call, and no other call order matters.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzb;

import java.util.concurrent.Executor;

/**
 * Assembles an ae8 from 21 providers. Nothing is cached, so every zzb call queries each provider
 * again and builds a new object.
 */
public final class AppComponentFactory implements sz9 {
    /**
     * The fields are public and final, so each reference is fixed after construction but readable
     * by any code. zzb reads all twenty-one on every call, so two calls mean 42 provider queries.
     */
    public final rz9 sessionConfigProvider;
    public final rz9 clientConfigProvider;
    public final wz9 profileConfigProvider;
    public final rz9 storageConfigProvider;
    public final wz9 networkConfigProvider;
    public final wz9 executorProvider;
    public final rz9 settingsConfigProvider;
    public final rz9 loggerConfigProvider;
    public final rz9 adsProvider;
    public final rz9 analyticsConfigProvider;
    public final wz9 databaseConfigProvider;
    public final rz9 urlConfigProvider;
    public final wz9 backupConfigProvider;
    public final wz9 crashConfigProvider;
    public final wz9 catalogConfigProvider;
    public final rz9 thumbnailConfigProvider;
    public final rz9 clockConfigProvider;
    public final rz9 billingConfigProvider;
    public final wz9 metricsConfigProvider;
    public final rz9 notificationConfigProvider;
    public final rz9 compatConfigProvider;

    /**
     * Every parameter has the same declared type, so swapping two arguments at a call site still
     * compiles. The caller's order must match the parameter order exactly.
     */
    public AppComponentFactory(rz9 sessionConfigProvider, rz9 clientConfigProvider, rz9 profileConfigProvider, rz9 storageConfigProvider, rz9 networkConfigProvider, rz9 executorProvider, rz9 settingsConfigProvider, rz9 loggerConfigProvider, rz9 adsProvider, rz9 analyticsConfigProvider, rz9 databaseConfigProvider, rz9 urlConfigProvider, rz9 backupConfigProvider, rz9 crashConfigProvider, rz9 catalogConfigProvider, rz9 thumbnailConfigProvider, rz9 clockConfigProvider, rz9 billingConfigProvider, rz9 metricsConfigProvider, rz9 notificationConfigProvider, rz9 compatConfigProvider) {
        // References are stored without checks, so a null provider is accepted here. It surfaces
        // only later, as a NullPointerException when zzb reaches that field, after every earlier
        // provider has already been queried.
        this.sessionConfigProvider = sessionConfigProvider;
        this.clientConfigProvider = clientConfigProvider;
        this.profileConfigProvider = profileConfigProvider;
        this.storageConfigProvider = storageConfigProvider;
        this.networkConfigProvider = networkConfigProvider;
        this.executorProvider = executorProvider;
        this.settingsConfigProvider = settingsConfigProvider;
        this.loggerConfigProvider = loggerConfigProvider;
        this.adsProvider = adsProvider;
        this.analyticsConfigProvider = analyticsConfigProvider;
        this.databaseConfigProvider = databaseConfigProvider;
        this.urlConfigProvider = urlConfigProvider;
        this.backupConfigProvider = backupConfigProvider;
        this.crashConfigProvider = crashConfigProvider;
        this.catalogConfigProvider = catalogConfigProvider;
        this.thumbnailConfigProvider = thumbnailConfigProvider;
        this.clockConfigProvider = clockConfigProvider;
        this.billingConfigProvider = billingConfigProvider;
        this.metricsConfigProvider = metricsConfigProvider;
        this.notificationConfigProvider = notificationConfigProvider;
        this.compatConfigProvider = compatConfigProvider;
    }

    /**
     * The declared return type is Object rather than ae8, so callers must cast the result
     * themselves. A caller expecting a different type fails at its own cast, not inside this
     * method.
     */
    @Override
    public final Object zzb() {
        // Providers are queried strictly in this order. If one throws, construction stops and the
        // later providers are never queried. Each cast throws ClassCastException if a provider
        // returns another type.
        Object obj = this.sessionConfigProvider.zzb();
        // A provider that returns null passes the cast, because casting null never throws in Java,
        // so the null reaches ae8's constructor unnoticed.
        s68 sessionConfig = (s68) obj;
        obj = this.clientConfigProvider.zzb();
        i78 clientConfig = (i78) obj;
        obj = this.profileConfigProvider.zzb();
        o78 profileConfig = (o78) obj;
        obj = this.storageConfigProvider.zzb();
        s78 storageConfig = (s78) obj;
        obj = this.networkConfigProvider.zzb();
        k88 networkConfig = (k88) obj;
        obj = this.executorProvider.zzb();
        // Executor is the standard java.util.concurrent interface, so any implementation the
        // provider returns satisfies this cast.
        Executor executor = (Executor) obj;
        obj = this.settingsConfigProvider.zzb();
        g98 settingsConfig = (g98) obj;
        obj = this.loggerConfigProvider.zzb();
        d38 loggerConfig = (d38) obj;
        obj = this.adsProvider.zzb();
        // The type zzb shares its simple name with this method. Java allows this because types and
        // methods live in separate namespaces, and here the name refers to the imported class.
        zzb adsInternal = (zzb) obj;
        obj = this.analyticsConfigProvider.zzb();
        jv7 analyticsConfig = (jv7) obj;
        obj = this.databaseConfigProvider.zzb();
        lb7 databaseConfig = (lb7) obj;
        obj = this.urlConfigProvider.zzb();
        f88 urlConfig = (f88) obj;
        obj = this.backupConfigProvider.zzb();
        fj8 backupConfig = (fj8) obj;
        obj = this.crashConfigProvider.zzb();
        sv8 crashConfig = (sv8) obj;
        obj = this.catalogConfigProvider.zzb();
        ze8 catalogConfig = (ze8) obj;
        obj = this.thumbnailConfigProvider.zzb();
        h98 thumbnailConfig = (h98) obj;
        obj = this.clockConfigProvider.zzb();
        o28 clockConfig = (o28) obj;
        obj = this.billingConfigProvider.zzb();
        ee8 billingConfig = (ee8) obj;
        obj = this.metricsConfigProvider.zzb();
        kf8 metricsConfig = (kf8) obj;
        obj = this.notificationConfigProvider.zzb();
        i68 notificationConfig = (i68) obj;
        obj = this.compatConfigProvider.zzb();
        // ae8 is created only after this last cast succeeds, so a failure at any earlier step
        // means no ae8 is constructed for that call.
        g68 compatConfig = (g68) obj;
        // Arguments are matched to ae8's constructor by position only. Reordering the locals or
        // the constructor parameters silently mixes up the configs.
        return new ae8(
                sessionConfig,
                clientConfig,
                profileConfig,
                storageConfig,
                networkConfig,
                executor,
                settingsConfig,
                loggerConfig,
                adsInternal,
                analyticsConfig,
                databaseConfig,
                urlConfig,
                backupConfig,
                crashConfig,
                catalogConfig,
                thumbnailConfig,
                clockConfig,
                billingConfig,
                metricsConfig,
                notificationConfig,
                compatConfig
        );
    }
}
