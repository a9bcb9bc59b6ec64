package com.syrizo.shared.module;

import com.syrizo.shared.resource.Guard;
import com.syrizo.shared.resource.InvocationGuard;
import com.syrizo.shared.util.NetNode;
import com.syrizo.shared.util.Node;
import com.syrizo.shared.util.PassiveIterator;
import com.syrizo.shared.util.Traversable;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

/**
 * Module manager is in charge of starting up and shutting down
 * modules. When the module is started it is added to dependency
 * tree. Dependency checks are performed with every start request.
 */
public class ModuleManager implements Iterable<Module>, Traversable<Module>
{
	/**
	 * Base class for module iterator.
	 */
	private static abstract class SetBuilderIterator implements PassiveIterator<Module>
	{
		/**
		 * Identity here follows Module equals and hashCode, so a module reachable through several
		 * dependency paths is visited once.
		 */
		private Set <Module> visited = new HashSet<Module>();
		
		SetBuilderIterator() {}
		
		@Override
		public void next (Module n)
		{
			if (!visited.contains(n))
			{
				visitOnce (n);
				visited.add (n);
			}
		}
		
		public abstract void visitOnce(Module comp);
	}
	
	/**
	 * Module manager node keeps track of number of times module is used.
	 */
	private class ModuleNode extends NetNode<Module>
	{
		/**
		 * This is incremented each time the module declares a dependency while registering. Zero
		 * marks a module that depends on nothing, which becomes a root of the forest.
		 */
		int usesCnt = 0;
		
		ModuleNode (Module module)
		{ super (module); }
	}
	
	/**
	 * Placeholder content for the forest root; its startup and shutdown do nothing, so visiting it
	 * has no effect.
	 */
	private static Module dummy = new Module()
	{
		@Override
		public void shutdown() {}
		
		@Override
		public void startup (DependencyCache dc) {}
	};
	
	/**
	 * Shared module manager instance.
	 */
	private static Traversable instance = null;
	
	public static synchronized Traversable getInstance()
	{
		if (instance == null) instance = new ModuleManager();
		return instance;
	}
	
	/**
	 * Dependency tree root.
	 */
	private Node<Module> dependencies = null;
	
	/**
	 * Map of registered modules with their corresponding dependecy nodes.
	 */
	Map<Module, ModuleNode> registeredModules = new HashMap<Module, ModuleNode>();
	
	/**
	 * Detects dependency loop from the given node.
	 * If the loop is detected, the exception is thrown.
	 * @param root Root node of dependency tree to start from.
	 */
	void detectDependencyLoop (final Node<Module> root) throws DependencyException
	{
		root.traverse(new PassiveIterator<Module>()
		{
			int count = 0;
			
			@Override
			public void next (Module node)
			{
				// The root is seen once at the start. Meeting its module a second time means a
				// path leads back to it, so a loop exists.
				if (node == root.get()) count++;
				if (count > 1) throw new DependencyException (node);
			}
		}, Node.TraverseDirection.DEFAULT);
	}
	
	@Override
	public synchronized Iterator<Module> iterator()
	{
		// Iterates over a copy of the keys, so later registrations do not affect a running
		// iteration.
		final Collection<Module> currentSet = new HashSet<Module>(registeredModules.keySet());
		final Iterator<Module> delegate = currentSet.iterator();
		
		return new Iterator<Module>()
		{
			@Override
			public boolean hasNext() { return delegate.hasNext(); }
			
			@Override
			public Module next() { return delegate.next(); }
			
			@Override
			public void remove() { throw new UnsupportedOperationException(); }
		};
	}
	
	/**
	 * Rebuilds dependency tree from all handled modules.
	 * This step CAN be avoided by keeping cached list of modules without dependency (with childs,
	 * without parents). 
	 * @param modules Modules to rebuild the tree on.
	 * @return New tree of all the modules.
	 */
	private synchronized Node<Module> rebuildDependencies (Collection<ModuleNode> modules)
	{
		// Every root module is joined under one dummy node so the whole set can be traversed from
		// a single node.
		Node<Module> forest = new NetNode<Module>(dummy);
		for (ModuleNode module : modules)
			if (module.usesCnt == 0) forest.append(module);
		return forest;
	}
	 
	/**
	 * Registers a new module within the module manager. If the module was already known by module
	 * manager - this method does nothing. 
	 * A module is notified of successful startup.
	 * @param m Module to register.
	 * @param cache Dependency cache where cache users module dependencies are detected.
	 */
	synchronized void registerModule (Module m, DependencyCache cache)
	{
		if (!registeredModules.containsKey(m))
		{
			// The module is registered before startup so that a nested dependency back on it finds
			// it known and does not start it again; the loop check then reports the cycle.
			registeredModules.put (m, new ModuleNode (m));
			m.startup(cache);
		}
	}
	
	/**
	 * Shuts down the module manager.
	 */
	public synchronized void shutdown()
	{
		if (dependencies != null)
		{
			// A bottom-up visit shuts down modules that depend on others before the modules they
			// depend on.
			dependencies.traverse (new SetBuilderIterator()
			{ @Override public void visitOnce (Module comp) { comp.shutdown(); } }, Node.TraverseDirection.BOTTOM_UP);
			dependencies = null;
			registeredModules.clear();
		}
	}
	
	/**
	 * Starts the particular module and recursively starts dependent modules.
	 */
	public synchronized void start (final Module module)
	{
		DependencyCache dc = new DependencyCache()
		{
			Stack<Module> currentlyRegistering = new Stack<Module>();
			{ currentlyRegistering.push (module); }
			
			@Override
			public void addDependency (Module to) throws DependencyException
			{
				if (!registeredModules.containsKey(to))
				{
					// For an unknown module the stack top now names it, so dependencies it
					// declares during its own startup are recorded against it.
					currentlyRegistering.push (to);
					// The nested module gets its own guarded proxy over this cache, and that proxy
					// is unusable once its startup returns.
					Guard<DependencyCache> dependencyGuard = new InvocationGuard<DependencyCache>(this);
					try
					{ ModuleManager.this.registerModule (to, dependencyGuard.open()); }
					finally
					{ dependencyGuard.close(); }
					currentlyRegistering.pop();
				}
				if (currentlyRegistering.peek() != null)
				{
					// An edge runs from the depended-upon node to the dependent. The dependent's
					// use count keeps it off the root level.
					ModuleNode asked = registeredModules.get (currentlyRegistering.peek());
					ModuleNode toNode = registeredModules.get (to);
					asked.usesCnt++;
					toNode.append (asked);
					detectDependencyLoop (toNode);
				}
			}
		};
		
		// The cache may only be used during startup; afterwards calls on it throw.
		Guard<DependencyCache> cacheGuard = new InvocationGuard<DependencyCache>(dc);
		DependencyCache guardedDC = cacheGuard.open();
		try
		{ registerModule(module, guardedDC); }
		finally
		{ cacheGuard.close(); }
		// The tree is rebuilt only after registration completes; if startup throws, the previous
		// tree stays.
		dependencies = rebuildDependencies(registeredModules.values());
	}
	
	@Override
	public synchronized void traverse (final PassiveIterator<Module> iterator)
	{
		if (this.dependencies != null)
			dependencies.traverse (new SetBuilderIterator() {
				// A top-down visit hands each module to the iterator once, with nodes visited
				// before their children.
				@Override public void visitOnce (Module comp) {	iterator.next(comp); }}, Node.TraverseDirection.TOP_DOWN);
	}
}
