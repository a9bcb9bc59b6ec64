/*
 * Builds a ready-to-use module builder in a fixed order: first the four basic value types, then
 * the Maths, Strings, Numbers and Std libraries, and finally the configurator's own declarations.
 * Because the configurator runs last, its additions go into a builder that already holds every
 * library declaration.
 */
package com.syrizo.interpret.jbasic.lang;

import com.syrizo.interpret.jbasic.libs.Maths;
import com.syrizo.interpret.jbasic.libs.Numbers;
import com.syrizo.interpret.jbasic.libs.Std;
import com.syrizo.interpret.jbasic.libs.Strings;
import com.syrizo.interpret.jbasic.profile.Configurator;
import com.syrizo.interpret.type.TYPES;

/**
 * Factory class for modules.
 * <p>Prepares a module builder with the basic types and the standard libraries,
 * then lets the configuration add its own declarations.
 */
public class ModuleFactory {
	/**
	 * Registers the integer, double, boolean and string types before loading the libraries. A
	 * DeclarationException at any step stops the sequence and propagates, so no builder is
	 * returned.
	 */
	private static void initalizeModule(ModuleBuilder moduleBuilder) throws DeclarationException {
		moduleBuilder.addType(TYPES.INTEGER_TYPE);
		moduleBuilder.addType(TYPES.DOUBLE_TYPE);
		moduleBuilder.addType(TYPES.BOOLEAN_TYPE);
		moduleBuilder.addType(TYPES.STRING_TYPE);

		final Maths mathsLib = new Maths();
		mathsLib.load(moduleBuilder);
		
		final Strings stringsLib = new Strings();
		stringsLib.load(moduleBuilder);

		final Numbers numbersLib = new Numbers();
		numbersLib.load(moduleBuilder);
		
		final Std stdLib = new Std();
		stdLib.load(moduleBuilder);
	}
	
	public static ModuleBuilder prepareModuleBuilder(String name, Configurator config) throws DeclarationException {
		final ModuleBuilder moduleBuilder = new ModuleBuilder(name, config);
		initalizeModule(moduleBuilder);
		config.prepareModule(moduleBuilder);
		return moduleBuilder;
	}
}
