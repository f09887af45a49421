/*
 * Stand-in for the VPN SDK's logged-in user (type only: nothing in the tree reads its fields).
 */
package com.anchorfree.hydrasdk.api.response;

/**
 * The account a login answers with.
 */
public class User {
}
