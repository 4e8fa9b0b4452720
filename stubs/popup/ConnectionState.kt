// Stand-in for appcompat's menu (MenuBuilder) under a renamed name (a name in no real artifact).
package popup

class ConnectionState
