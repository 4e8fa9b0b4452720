// Stand-in for a value an ad SDK's internals (com.inmobi.media.Ka_2) take, under an obfuscated
// name in no real artifact: only the type, as MultiEventBundleBuilder hands one on.
package ub

class H0_2
