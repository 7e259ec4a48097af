// Stand-in for a minified library listener interface (listener.Callback) with no members used.
package listener

interface Callback
