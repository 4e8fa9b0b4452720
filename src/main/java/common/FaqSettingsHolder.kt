package common

/** The same posted screen tasks as tasks.FaqSettingsHolder, under the name the premium screen uses. */
typealias FaqSettingsHolder = tasks.FaqSettingsHolder
