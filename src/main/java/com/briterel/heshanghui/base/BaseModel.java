package com.briterel.heshanghui.base;

import java.io.Serializable;

/**
 * Superclass of the models; Serializable so that they travel in Intent extras.
 */
public class BaseModel implements Serializable {
}
