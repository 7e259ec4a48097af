// Stand-in for androidx.room.QueryInterceptorDatabase (not served here): only cast to by app.concurrent.DispatchRunnable.
package androidx.room

typealias QueryInterceptorDatabase = androidx.sqlite.db.SupportSQLiteDatabase
