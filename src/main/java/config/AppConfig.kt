package config

/** The app's settings; the wiring builds its module from it. */
class AppConfig
