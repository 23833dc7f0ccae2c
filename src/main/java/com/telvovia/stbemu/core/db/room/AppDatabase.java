/*
 * Declares the Room database of eight entity tables at schema version 13, with one abstract
 * accessor per DAO that the implementing subclass fills in. Callers reach settings, profiles,
 * portal data, remote controls and their keys, app updates, update news and update settings only
 * through these accessors.
 */
package com.telvovia.stbemu.core.db.room;

import androidx.room.AutoMigration;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import unnamed.AppUpdate;
import unnamed.AppUpdateDao;
import unnamed.AppUpdateNewsDao;
import unnamed.AppUpdateNews;
import unnamed.AppUpdateSettings;
import unnamed.AppUpdateSettingsDao;
import unnamed.ProfileDao;
import unnamed.SettingsDao;
import unnamed.PortalData;
import unnamed.PortalDataDao;
import unnamed.ProfileEntity;
import unnamed.RemoteControlDao;
import unnamed.RemoteControlEntity;
import unnamed.RemoteControlKeyDao;
import unnamed.RemoteControlKeyEntity;
import unnamed.SettingsEntity;

/**
 * The 12-to-13 auto migration listed here is mirrored by createAutoMigrations in the implementing
 * subclass, so a version bump needs both places changed together.
 */
@Database(entities = {SettingsEntity.class, ProfileEntity.class, PortalData.class, RemoteControlKeyEntity.class,
        RemoteControlEntity.class, AppUpdate.class, AppUpdateNews.class, AppUpdateSettings.class},
        version = 13, autoMigrations = {@AutoMigration(from = 12, to = 13)})
public abstract class AppDatabase extends RoomDatabase
{
    public abstract SettingsDao getPlayerStore();

    public abstract ProfileDao getPlayerDao();

    public abstract PortalDataDao getPortalDataDao();

    public abstract RemoteControlKeyDao getRemoteControlKeyDao();

    public abstract RemoteControlDao getRemoteControlDao();

    public abstract AppUpdateDao getAppUpdateDao();

    public abstract AppUpdateNewsDao getAppUpdateNewsDao();

    public abstract AppUpdateSettingsDao getAppUpdateSettingsDao();
}
