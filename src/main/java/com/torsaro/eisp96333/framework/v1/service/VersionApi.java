package com.torsaro.eisp96333.framework.v1.service;

/**
 * APP版本相关API
 */
public class VersionApi  {
}
