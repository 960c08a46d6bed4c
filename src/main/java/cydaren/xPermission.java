/*
 * Picks a permissions backend once at construction and answers permission and group queries
 * through it. The constructor takes the first of PermissionsEx, GroupManager and bPermissions that
 * the server has loaded, enables it if needed, and stores a handle for it, so at most one of the
 * three backend fields ends up set. Each query tries the stored handles in that same order and
 * falls back to Bukkit's operator status and permission checks when none is set.
 */
package cydaren;

import de.bananaco.bpermissions.api.ApiLayer;
import de.bananaco.bpermissions.api.util.CalculableType;

import java.util.logging.Logger;

import org.anjocaido.groupmanager.GroupManager;
import org.anjocaido.groupmanager.dataholder.worlds.WorldsHolder;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class xPermission
{
    private JavaPlugin plugin = null;
    private PermissionManager permissionsEx = null;
    private WorldsHolder groupManager = null;
    private boolean bPermissions = false;

    public xPermission(JavaPlugin plugin)
    {
        Logger logger = plugin.getLogger();
        Plugin permissionsPlugin = null;

        this.plugin = plugin;

        // The order sets priority: when several are installed, the earliest name found wins.
        String[] permissionsPlugins = { "PermissionsEx", "GroupManager", "bPermissions" };

        for (String plug : permissionsPlugins)
        {
            permissionsPlugin = this.plugin.getServer().getPluginManager().getPlugin(plug);

            if (permissionsPlugin != null)
            {
                break;
            }
        }

        if (permissionsPlugin == null)
        {
            logger.info("Permission plugin not detected, defaulting to OP.");

            return;
        }

        // Enabling the backend here lets its API be queried right away.
        if (!plugin.getServer().getPluginManager().isPluginEnabled(permissionsPlugin))
        {
            plugin.getServer().getPluginManager().enablePlugin(permissionsPlugin);
        }

        // Name comparisons ignore case, so the plugin's reported name need not match these
        // spellings exactly.
        this.permissionsEx = permissionsPlugin.getName().equalsIgnoreCase("PermissionsEX") ? PermissionsEx.getPermissionManager() : null;

        this.groupManager = permissionsPlugin.getName().equalsIgnoreCase("GroupManager") ? ((GroupManager) permissionsPlugin).getWorldsHolder() : null;

        this.bPermissions = permissionsPlugin.getName().equalsIgnoreCase("bPermissions");

        logger.info("Permission plugin detected, using " + permissionsPlugin.getName() + ".");
    }

    /**
     * Without a backend, operators pass every node; an op lacking SafeFire.place is still treated
     * as having it.
     */
    public boolean hasPermissions(Player player, String node)
    {
        if (permissionsEx != null)
        {
            return permissionsEx.has(player, node);
        }
        if (groupManager != null)
        {
            return groupManager.getWorldPermissions(player.getWorld().getName()).has(player, node);
        }
        if (bPermissions)
        {
            return ApiLayer.hasPermission(player.getWorld().getName(), CalculableType.USER, player.getName(), node);
        }
       
        return player.isOp() || player.hasPermission(node);
    }

    /**
     * With bPermissions, either a direct or a recursive group match counts; without any backend,
     * only operator status is returned and the group name is ignored.
     */
    public boolean hasGroup(Player player, String group)
    {
        if (this.permissionsEx != null)
        {
            return this.permissionsEx.getUser(player).inGroup(group, true);
        }
        if (this.groupManager != null)
        {
            return this.groupManager.getWorldPermissions(player.getWorld().getName()).inGroup(player.getName(), group);
        }
        if (this.bPermissions)
        {
            return ApiLayer.hasGroup(player.getWorld().getName(), CalculableType.USER, player.getName(), group) ||
                    ApiLayer.hasGroupRecursive(player.getWorld().getName(), CalculableType.USER, player.getName(), group);
        }
       
        return player.isOp();
    }
}
