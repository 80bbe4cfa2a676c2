/*
 * A marker type for player parts; it declares no members.
 */
package player

interface PlayerComponent
