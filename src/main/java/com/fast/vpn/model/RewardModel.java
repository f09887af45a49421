/*
 * Declares a type with no fields or methods of its own.
 */
package com.fast.vpn.model;

public class RewardModel {
}
