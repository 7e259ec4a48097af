// Stand-in for a minified library base class (android.support.v4.media.a_2) with no members used.
package android.support.v4.media;

public class a_2 {
}
