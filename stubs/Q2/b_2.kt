// Stand-in for a library internal under an obfuscated name (in no served artifact): only the type,
// which AppUtils.applyTo takes; nothing in the program creates or reads one.
package Q2

class b_2
