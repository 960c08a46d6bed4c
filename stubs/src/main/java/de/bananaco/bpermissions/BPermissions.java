// Stand-in for the bPermissions plug-in: grants per world, served by ApiLayer once enabled.
package de.bananaco.bpermissions;

import de.bananaco.bpermissions.api.ApiLayer;
import stubs.PermissionsPlugin;

public class BPermissions extends PermissionsPlugin
{
	@Override
	public String getName()
	{
		return "bPermissions";
	}

	@Override
	public void onEnable()
	{
		ApiLayer.plugin = this;
	}
}
