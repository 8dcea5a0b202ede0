/*
 * Declares an empty final class with no members, so it holds no state and provides no behavior.
 */
package com.garrilio.vastu.compass;

public final class FireBaseInitializeApp$$ExternalSyntheticApiModelOutline0 {
}
