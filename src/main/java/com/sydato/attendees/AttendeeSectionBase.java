/*
 * Declares an empty abstract base type with no fields or methods of its own.
 */
package com.sydato.attendees;

public abstract class AttendeeSectionBase {
}
