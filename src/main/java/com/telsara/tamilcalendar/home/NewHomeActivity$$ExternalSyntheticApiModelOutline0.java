package com.telsara.tamilcalendar.home;

/**
 * Final class with no members, so it holds no state.
 */
public final class NewHomeActivity$$ExternalSyntheticApiModelOutline0 {}
