package modules

import config.AppConfig

/** The module every provider builds its component from. */
class ModuleFactory(val config: AppConfig, val kind: Int)
