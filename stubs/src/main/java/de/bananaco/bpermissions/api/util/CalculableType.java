// Stand-in for bPermissions: the kind of name that a check is about.
package de.bananaco.bpermissions.api.util;

public enum CalculableType
{
	USER
}
