// Stand-in for Room's query-interceptor database under its minified name n_2 (not served here): only cast to by app.concurrent.DispatchRunnable.
package androidx.room

typealias n_2 = androidx.sqlite.db.SupportSQLiteDatabase
