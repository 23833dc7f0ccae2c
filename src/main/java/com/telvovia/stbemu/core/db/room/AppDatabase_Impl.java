/*
 * Implements AppDatabase with lazily built DAOs: each getter forces a lazy holder whose
 * AppDatabaseDaoFactory gets this database and an index from 0 to 7, so a DAO is made on first
 * request and reused afterwards. The invalidation tracker and clearAllTables name the same eight
 * tables. The open delegate receives this instance. The migration and converter hooks report one
 * 12-to-13 migration and no type converters.
 */
package com.telvovia.stbemu.core.db.room;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import unnamed.AppDatabaseAutoMigration;
import unnamed.AppDatabaseDaoFactory;
import unnamed.AppDatabaseOpenDelegate;
import unnamed.AppUpdateDao;
import unnamed.AppUpdateNewsDao;
import unnamed.AppUpdateSettingsDao;
import unnamed.ProfileDao;
import unnamed.SettingsDao;
import unnamed.PortalDataDao;
import unnamed.RemoteControlDao;
import unnamed.RemoteControlKeyDao;

public final class AppDatabase_Impl extends AppDatabase
{
    // Each DAO is created lazily by the factory selected with the index
    public final Lazy lazyPlayerStore = LazyKt.lazy(new AppDatabaseDaoFactory(this, 0));

    public final Lazy lazyPlayerDao = LazyKt.lazy(new AppDatabaseDaoFactory(this, 1));

    public final Lazy lazyPortalDataDao = LazyKt.lazy(new AppDatabaseDaoFactory(this, 2));

    public final Lazy lazyRemoteControlKeyDao = LazyKt.lazy(new AppDatabaseDaoFactory(this, 3));

    public final Lazy lazyRemoteControlDao = LazyKt.lazy(new AppDatabaseDaoFactory(this, 4));

    public final Lazy lazyAppUpdateDao = LazyKt.lazy(new AppDatabaseDaoFactory(this, 5));

    public final Lazy lazyAppUpdateNewsDao = LazyKt.lazy(new AppDatabaseDaoFactory(this, 6));

    public final Lazy lazyAppUpdateSettingsDao = LazyKt.lazy(new AppDatabaseDaoFactory(this, 7));

    @Override
    public final List createAutoMigrations(Map autoMigrationSpecs)
    {
        final ArrayList _autoMigrations = new ArrayList<>();
        // The single entry matches the @AutoMigration(from = 12, to = 13) on AppDatabase.
        _autoMigrations.add(new AppDatabaseAutoMigration(12, 13, 0));
        return _autoMigrations;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker()
    {
        final LinkedHashMap _shadowTablesMap = new LinkedHashMap<>();
        final LinkedHashMap _viewTables = new LinkedHashMap<>();
        // Both maps are empty, so there are no shadow or view tables; the tracker watches these
        // eight table names, which must stay in step with the entity list and with clearAllTables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "settings","profiles","portal_data","remote_control_keys","remote_controls","app_updates","app_update_news","app_update_settings");
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate()
    {
        return new AppDatabaseOpenDelegate(this);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecClasses()
    {
        // Empty because the auto migration in AppDatabase names no spec class.
        final LinkedHashSet _autoMigrationSpecsSet = new LinkedHashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final LinkedHashMap getRequiredTypeConverterClasses()
    {
        final LinkedHashMap _typeConvertersMap = new LinkedHashMap<>();
        // One shared empty list stands for every DAO, stating that none of them needs a type
        // converter.
        final List _noConverters = CollectionsKt.emptyList();
        _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(SettingsDao.class), _noConverters);
        _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(ProfileDao.class), _noConverters);
        _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(PortalDataDao.class), _noConverters);
        _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(RemoteControlKeyDao.class), _noConverters);
        _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(RemoteControlDao.class), _noConverters);
        _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(AppUpdateDao.class), _noConverters);
        _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(AppUpdateNewsDao.class), _noConverters);
        _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(AppUpdateSettingsDao.class), _noConverters);
        return _typeConvertersMap;
    }

    @Override
    public void clearAllTables() {
        // Targets the same eight tables as the invalidation tracker, so adding an entity means
        // extending both lists.
        performClear(false, "settings","profiles","portal_data","remote_control_keys","remote_controls","app_updates","app_update_news","app_update_settings");
    }

    /**
     * Lets the open delegate, which is not a subclass, start the tracker on the opened connection.
     */
    public final void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    /**
     * Each getter forces its lazy field and casts the result; the first call on any thread builds
     * the DAO, and later calls return that same instance.
     */
    @Override
    public AppUpdateDao getAppUpdateDao() {
        return (AppUpdateDao) lazyAppUpdateDao.getValue();
    }

    @Override
    public AppUpdateNewsDao getAppUpdateNewsDao() {
        return (AppUpdateNewsDao) lazyAppUpdateNewsDao.getValue();
    }

    @Override
    public AppUpdateSettingsDao getAppUpdateSettingsDao() {
        return (AppUpdateSettingsDao) lazyAppUpdateSettingsDao.getValue();
    }

    @Override
    public PortalDataDao getPortalDataDao() {
        return (PortalDataDao) lazyPortalDataDao.getValue();
    }

    @Override
    public ProfileDao getPlayerDao() {
        return (ProfileDao) lazyPlayerDao.getValue();
    }

    @Override
    public RemoteControlDao getRemoteControlDao() {
        return (RemoteControlDao) lazyRemoteControlDao.getValue();
    }

    @Override
    public RemoteControlKeyDao getRemoteControlKeyDao() {
        return (RemoteControlKeyDao) lazyRemoteControlKeyDao.getValue();
    }

    @Override
    public SettingsDao getPlayerStore() {
        return (SettingsDao) lazyPlayerStore.getValue();
    }
}
