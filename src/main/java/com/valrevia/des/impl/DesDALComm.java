/*
 * Implements IDesDALComm and adds no fields or methods.
 */
package com.valrevia.des.impl;

import com.valrevia.des.IDesDALComm;

public final class DesDALComm implements IDesDALComm {
}
