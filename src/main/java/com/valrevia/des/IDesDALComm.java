package com.valrevia.des;

/**
 * The DES processing that DecodeComm and DecodeComm1 hold.
 */
public interface IDesDALComm {
}
