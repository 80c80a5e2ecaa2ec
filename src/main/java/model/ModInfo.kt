/*
 * Holds one mod's text, optional image URL and file URLs.
 */
package model

class ModInfo(val title: String, val description: String, val imageUrl: String?, val items: List<String>)
