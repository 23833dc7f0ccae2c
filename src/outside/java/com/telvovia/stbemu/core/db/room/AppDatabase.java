package com.telvovia.stbemu.core.db.room;

import unnamed.AppUpdateDao;
import unnamed.AppUpdateNewsDao;
import unnamed.AppUpdateSettingsDao;
import unnamed.PlayerDao;
import unnamed.PlayerStore;
import unnamed.PortalDataDao;
import unnamed.RemoteControlDao;
import unnamed.RemoteControlKeyDao;
import unnamed.RoomDatabase;

/**
 * Room database for the app; each abstract getter returns the DAO or store that the generated
 * subclass supplies for its tables.
 */
public abstract class AppDatabase extends RoomDatabase
{
    public abstract PlayerStore getPlayerStore();

    public abstract PlayerDao getPlayerDao();

    public abstract PortalDataDao getPortalDataDao();

    public abstract RemoteControlKeyDao getRemoteControlKeyDao();

    public abstract RemoteControlDao getRemoteControlDao();

    public abstract AppUpdateDao getAppUpdateDao();

    public abstract AppUpdateNewsDao getAppUpdateNewsDao();

    public abstract AppUpdateSettingsDao getAppUpdateSettingsDao();
}
