// Stand-in for androidx.room.migration.AutoMigrationSpec (not served here): only named as a type.
package androidx.room.migration

interface AutoMigrationSpec
