// Stand-in for a PermissionsEx user: its groups, inherited through parents when asked.
package ru.tehkode.permissions;

import stubs.Grants;

public class PermissionUser
{
	private final Grants grants;
	private final String name;

	public PermissionUser(Grants grants, String name)
	{
		this.grants = grants;
		this.name = name;
	}

	public boolean inGroup(String group, boolean inherited)
	{
		return grants.inGroup(name, group, inherited);
	}
}
