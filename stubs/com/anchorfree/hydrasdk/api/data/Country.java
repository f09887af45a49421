/*
 * Stand-in for the VPN SDK's country entry (type only: nothing in the tree reads its fields).
 */
package com.anchorfree.hydrasdk.api.data;

/**
 * One country of the backend's server list.
 */
public class Country {
}
