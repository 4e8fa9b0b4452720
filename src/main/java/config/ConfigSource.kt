package config

/** A source of configuration values; SwitchDispatcher's selector-0 instance can be built from one, keeping none of it. */
interface ConfigSource
