/*
 * Serializable base class with no fields; UnMessageEntity extends it.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class XFJEntity implements Serializable {
    private static final long serialVersionUID = -4683591643029736613L;
}
