package com.briterel.heshanghui.base;

/**
 * Superclass of every EventBus event.
 */
public class BaseEvent {
}
