// Stand-in for Room's InvalidationLiveDataContainer under its minified name m_2: field a is the database.
package androidx.appcompat.widget

class m_2(@JvmField val a: Any)
