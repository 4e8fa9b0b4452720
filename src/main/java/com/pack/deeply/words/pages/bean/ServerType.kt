/*
 * Enumerates four server categories, with no extra fields or behavior.
 */
package com.pack.deeply.words.pages.bean

enum class ServerType{
    Location,Video,Game,WorldCup
}
