// Stand-in for the proxy core's teardown result (part of the gsdk library, see stubs/gsdk): what
// could not be stopped or removed; empty when the teardown was clean.
package xraycore

class TeardownResult(val failures: List<String>)
