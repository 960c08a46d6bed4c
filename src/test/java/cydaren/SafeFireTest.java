/*
 * Tests the SafeFire plug-in against the stub Bukkit server: its config file, its /sf command, how
 * it treats placed fire, burning, spreading and ignition, and the permission checks of its
 * xPermissions field with PermissionsEx, GroupManager, bPermissions and plain Bukkit. Before each
 * test a fresh Server is made and the config file is deleted, so the first start() writes the
 * defaults. The helpers add permission plug-ins ahead of SafeFire and then enable SafeFire. They
 * also call onCommand directly and pass events to the registered listeners, reading the outcome
 * back from the same event object.
 */
package cydaren;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.*;
import java.util.List;

import org.anjocaido.groupmanager.GroupManager;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.plugin.*;
import org.junit.jupiter.api.*;

import de.bananaco.bpermissions.BPermissions;
import ru.tehkode.permissions.bukkit.PermissionsEx;
import stubs.PermissionsPlugin;

class SafeFireTest
{
	static final Path CONFIG = Path.of("plugins/SafeFire/config.yml");
	Server server;
	PluginManager manager;

	@BeforeEach
	void newServer() throws Exception
	{
		// The file goes first because File.delete removes only an empty folder, so SafeFire finds
		// no config and writes the defaults.
		Files.deleteIfExists(CONFIG);
		new File("plugins/SafeFire").delete();
		new File("plugins").mkdir();
		// Constructing a Server makes it the one Bukkit.getServer() returns, so each test starts
		// with no players, plug-ins or listeners.
		manager = (server = new Server()).getPluginManager();
	}

	SafeFire start(Plugin... permissionPlugins)
	{
		// The permission plug-ins are only added here, not enabled, and they are added before
		// SafeFire is enabled.
		for (Plugin plugin : permissionPlugins) manager.addPlugin(plugin);
		SafeFire safeFire = new SafeFire();
		// The manager keys plug-ins by name, so a second start() replaces the earlier SafeFire in
		// its map, but the earlier object can still be called.
		manager.addPlugin(safeFire);
		manager.enablePlugin(safeFire);
		return safeFire;
	}

	Player join(String name, boolean op, String... nodes)
	{
		Player player = server.join(new Player(name, new Location(new World("world"), 1, 2, 3), op));
		for (String node : nodes) player.addPermission(node);
		return player;
	}

	boolean sf(SafeFire safeFire, Player player, String... args)
	{
		return safeFire.onCommand(player, new Command("sf"), "sf", args);
	}

	boolean cancelled(BlockEvent event) throws Exception
	{
		return manager.callEvent(event).isCancelled();
	}

	int placeFire(Player player) throws Exception
	{
		// Returns the placed block's type id after the listeners have run: 51 if the fire stayed,
		// 0 if it was removed.
		return manager.callEvent(new BlockPlaceEvent(new Block(51), player)).getBlockPlaced().getTypeId();
	}

	@Test
	void configIsWrittenThenRead() throws Exception
	{
		start();
		assertTrue(Files.readAllLines(CONFIG).containsAll(List.of("DisableFire: false", "DisableIgnite: false",
				"DisableBurn: true", "DisableSpread: true", "AlertAdmins: true")));
		// The keys use other letter cases and extra spaces, and DisableSpread is left out. The
		// asserts below show that "TRUE" counts as true, "yes" does not, and a missing key keeps
		// its default of true.
		Files.writeString(CONFIG, "# c\ndisablefire:  TRUE \nDISABLEBURN: yes\n");
		SafeFire safeFire = start();
		assertTrue(safeFire.disableFire && safeFire.disableSpread);
		assertFalse(safeFire.disableBurn);
	}

	@Test
	void sfCommandSetsAndSavesFlags()
	{
		SafeFire safeFire = start();
		Player admin = join("admin", false, "SafeFire.commands"), guest = join("guest", false);
		assertTrue(sf(safeFire, admin, "fireburn", "true") && sf(safeFire, admin, "alert", "false"));
		assertTrue(admin.messages.get(0).endsWith("§cdisabled.") && admin.messages.get(1).endsWith("burn§7 has been §cdisabled."));
		// A restarted instance reads the saved file, which shows that the command stored its
		// flags.
		SafeFire restarted = start();
		assertTrue(restarted.disableFire && restarted.disableBurn && !restarted.alertAdmins);

		assertFalse(sf(safeFire, admin, "fire"));
		assertTrue(admin.messages.get(3).endsWith("/sf <fire|ignite|burn|spread|alert> <true|false>"));
		assertFalse(sf(safeFire, guest, "fire", "false"));
		assertTrue(guest.messages.get(0).contains("You do not have permission"));
		// A sender that is not a Player is refused and must get no message, since any message
		// calls fail().
		assertFalse(safeFire.onCommand(message -> fail(), new Command("sf"), "sf", new String[] {"fire", "false"}));
		// disableFire is still true from "fireburn", so the two refused commands did not change
		// it.
		assertTrue(safeFire.disableFire);
	}

	@Test
	void placedFireIsRemovedOrAlerted() throws Exception
	{
		SafeFire safeFire = start();
		Player admin = join("admin", false, "SafeFire.commands"), guest = join("guest", false);
		Player trusted = join("trusted", false, "SafeFire.place");
		// With the default disableFire false, the guest's fire stays and only the holder of
		// SafeFire.commands is alerted.
		assertEquals(51, placeFire(guest));
		assertTrue(admin.messages.get(0).contains("guest§7 has started a fire at: Location[world=World[name=world], x=1.0"));
		assertEquals(0, guest.messages.size());

		safeFire.disableFire = true;
		assertEquals(0, placeFire(guest));
		assertTrue(guest.messages.get(0).contains("not allowed to place fire"));
		safeFire.disableFire = false;
		// A holder of SafeFire.place keeps its fire with no alert, so the admin still has only its
		// first message.
		assertEquals(51, placeFire(trusted));
		assertEquals(List.of(), trusted.messages);
		assertEquals(1, admin.messages.size());
	}

	@Test
	void burnSpreadAndIgnitionFollowFlags() throws Exception
	{
		SafeFire safeFire = start();
		// With the defaults, burning and spreading into block 2 are cancelled, but spreading into
		// block 3 and ignition without a player are not.
		assertTrue(cancelled(new BlockBurnEvent(new Block(5))) && cancelled(new BlockSpreadEvent(new Block(2))));
		assertFalse(cancelled(new BlockSpreadEvent(new Block(3))) || cancelled(new BlockIgniteEvent(new Block(5), null)));

		safeFire.disableBurn = false;
		safeFire.disableIgnite = true;
		BlockBurnEvent alreadyCancelled = new BlockBurnEvent(new Block(5));
		alreadyCancelled.setCancelled(true);
		// An event that is already cancelled stays cancelled after disableBurn is turned off, and
		// with disableIgnite on, ignition without a player is cancelled.
		assertTrue(cancelled(alreadyCancelled) && cancelled(new BlockIgniteEvent(new Block(5), null)));
		assertFalse(cancelled(new BlockBurnEvent(new Block(5))) || cancelled(new BlockIgniteEvent(new Block(5), join("p", false))));
	}

	@Test
	void permissionBackendsAnswerFromTheirData() throws Exception
	{
		for (PermissionsPlugin backend : List.of(new PermissionsEx(), new GroupManager(), new BPermissions()))
		{
			newServer();
			backend.grants("world").grant("member", "SafeFire.commands");
			// "mods" has "admins" as its parent, so hasGroup(member, "admins") is true only
			// through inheritance.
			backend.grants("world").addToGroup("member", "mods", "admins");
			Player member = join("member", false), op = join("op", true, "SafeFire.commands");
			// PermissionsEx comes first: an empty GroupManager installed beside it is not asked.
			xPermission permissions = start(backend instanceof PermissionsEx ? new GroupManager() : backend, backend).xPermissions;
			assertTrue(permissions.hasPermissions(member, "SafeFire.commands") && permissions.hasGroup(member, "admins"));
			assertFalse(permissions.hasPermissions(op, "SafeFire.commands") || permissions.hasGroup(op, "mods"));
		}

		newServer();
		Player op = join("op", true), holder = join("holder", false, "SafeFire.place");
		// With no backend, the checks fall back to Bukkit: an op passes any node and the "admins"
		// group, while a holder passes only its own nodes.
		xPermission permissions = start().xPermissions;
		assertTrue(permissions.hasPermissions(op, "any.node") && permissions.hasPermissions(holder, "SafeFire.place"));
		assertFalse(permissions.hasPermissions(holder, "SafeFire.commands") || permissions.hasGroup(holder, "admins"));
		assertTrue(permissions.hasGroup(op, "admins"));
	}
}
