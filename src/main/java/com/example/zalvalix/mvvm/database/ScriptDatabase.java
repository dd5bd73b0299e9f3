package com.example.zalvalix.mvvm.database;

import dao.ScriptDao;

import t2.RoomDatabase;

/**
 * Room database whose only data access point is scriptDao(). ScriptDatabase_Impl implements it.
 */
public abstract class ScriptDatabase extends RoomDatabase {
    public abstract ScriptDao scriptDao();
}
