// Stand-in data of a permission plug-in: nodes of users and groups, groups of users, parents of groups.
package stubs;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;

/**
 * Answers permission and group checks from in-memory maps: a user holds its own nodes, its groups'
 * nodes and their parents' nodes, followed until a repeat, ignoring case.
 */
public class Grants
{
	private final Map<String, Set<String>> nodes = new HashMap<String, Set<String>>();
	private final Map<String, Set<String>> groups = new HashMap<String, Set<String>>();
	private final Map<String, String> parents = new HashMap<String, String>();

	public void grant(String name, String node)
	{
		nodes.computeIfAbsent(name, k -> new HashSet<String>()).add(node.toLowerCase());
	}

	public void addToGroup(String user, String group, String parent)
	{
		groups.computeIfAbsent(user, k -> new HashSet<String>()).add(group);
		if (parent != null)
		{
			parents.put(group, parent);
		}
	}

	public boolean has(Player player, String node)
	{
		return has(player.getName(), node);
	}

	public boolean has(String user, String node)
	{
		for (String name : namesOf(user, true))
		{
			if (nodes.getOrDefault(name, Set.of()).contains(node.toLowerCase()))
			{
				return true;
			}
		}
		return false;
	}

	public boolean inGroup(String user, String group, boolean inherited)
	{
		return !user.equals(group) && namesOf(user, inherited).contains(group);
	}

	public boolean inGroup(String user, String group)
	{
		return inGroup(user, group, true);
	}

	/** The user, its groups and, when inherited, their parents. */
	private Set<String> namesOf(String user, boolean inherited)
	{
		Set<String> names = new HashSet<String>(Set.of(user));
		for (String group : groups.getOrDefault(user, Set.of()))
		{
			for (String name = group; name != null && names.add(name); name = inherited ? parents.get(name) : null) { }
		}
		return names;
	}
}
