/*
 * Holds one selectable row: its display name, a mutable checked flag and a code.
 */
package app.carplate

class CheckItem(val name: String, var isChecked: Boolean, val code: String)
