// Stand-in for androidx.room.migration.Migration (not served here): only named as a type; the database has no migrations.
package androidx.room.migration

abstract class Migration
