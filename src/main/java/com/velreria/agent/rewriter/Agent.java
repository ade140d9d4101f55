package com.velreria.agent.rewriter;

import com.velreria.agent.rewriter.logging.AgentLogger;
import com.velreria.agent.util.StreamUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassDefinition;
import java.lang.instrument.IllegalClassFormatException;
import java.lang.instrument.Instrumentation;
import java.lang.instrument.UnmodifiableClassException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shared entry point for launch-time (premain) and attach-time (agentmain) loading, so both take
 * the same startup path.
 */
public class Agent {
	
	public static String getAgentJarPath() throws URISyntaxException{
		return new File(Agent.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath()).getAbsolutePath();
	}
	
	/**
	 * Example: name "a" and clazzName "B" give "a.B_wangsu".
	 */
	public static String appendNameSuffix(String name, String clazzName) {
		return name + "." + clazzName + "_wangsu";
	}
	
	private static final String VERSION = "2.2.3";
	private static String TREE_LOCK_FIELD_NAME = "treeLock";
	private static String agentArgs;
	private static Map<String, String> argsMap;
	private static String PRINT_TO_INFO_LOG_FLAG = "PRINT_TO_INFO_LOG_WANGSU";
	private static String SET_INSTRUMENTATION_DISABLED_FLAG = "SET_INSTRUMENTATION_DISABLED_FLAG_WANGSU";

	public static final Class<java.util.logging.Logger> LOGGER_CLASS = java.util.logging.Logger.class;
	private static boolean thirdPartyHandlerFound = false;
	
	public static final HashSet<String> excludedPackages = new ExcludedPackageSet();
	
	/**
	 * Parses "k1=v1;k2=v2" into a map. Null args give an empty, immutable map. Each entry must
	 * split on "=" into exactly two parts, or IllegalArgumentException is thrown, so "k" and
	 * "k=a=b" are both rejected. A repeated key keeps the last value.
	 */
	private static Map<String, String> parseArgs(String args) {
        final Map<String, String> argsMap;
        if (args == null) {
            argsMap = Collections.emptyMap();
        } else {
            argsMap = new HashMap<String, String>();
            for (String arg : args.split(";")) {
                final String[] parts = arg.split("=");
                if (parts.length != 2) {
                    throw new IllegalArgumentException("Invalid argument: " + arg);
                }
                argsMap.put(parts[0], parts[1]);
            }
        }
        return argsMap;
    }

	
	public static final Set<String> DX_NAMES = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList("dx", "dx.bat")));
	public static final Set<String> JAVA_NAMES = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList("java", "java.exe")));
	public static final Set<String> JAR_NAMES = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList("maa_sdk_android.jar", "fdn_sdk_android.jar", "obfuscated.jar")));
	
	
	/**
	 * Replaces the static treeLock of java.util.logging.Logger with a TreeLockHandler. The FINAL
	 * bit is cleared through Field.modifiers first, because the set calls below write a static
	 * final field.
	 */
	private static void installTreeLockHandler(final AgentLogger logger)throws Exception {
		Field treeLockField = LOGGER_CLASS.getDeclaredField(TREE_LOCK_FIELD_NAME);
		treeLockField.setAccessible(true);
		Field modifiersField = Field.class.getDeclaredField("modifiers");
		modifiersField.setAccessible(true);
		modifiersField.setInt(treeLockField, treeLockField.getModifiers() & ~Modifier.FINAL);
		Object treeLockFieldObj = treeLockField.get(null);
		// An existing TreeLockHandler means the agent already ran in this JVM, so it is not
		// wrapped a second time. Any other InvocationHandler becomes the delegate, and
		// thirdPartyHandlerFound later skips the ProcessBuilder rewrite.
		if (treeLockFieldObj instanceof TreeLockHandler) {
			//检测到agent重复加载
			logger.info("Detected cached instrumentation.");
		} else if (treeLockFieldObj instanceof InvocationHandler) {
			logger.info("Found thirdpart handler reset treeLock");
			treeLockField.set(null, new TreeLockHandler(logger, (InvocationHandler)treeLockFieldObj));
			thirdPartyHandlerFound = true;
		} else {
			logger.info("No thirdpart handler found");
			treeLockField.set(null, new TreeLockHandler(logger, null));
			thirdPartyHandlerFound = false;
		}
	}
	
	
	//从指定文件逐行读取需要排除的包名
	private static void loadExcludedPackages(String path,final AgentLogger logger) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(path), "utf-8"));
			String str;
			while ((str = reader.readLine()) != null) {
				logger.warn(str);
				excludedPackages.add(str);
			}
		} catch (Throwable e) {
			logger.warn("Unable to read excluded package");
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					logger.warn("close input stream failed", e);
				}
			}
		}
	}

	private static void rewriteClass(final Instrumentation instrumentation,
			ClassTransformer transformer,
			final Class<?> target,
			final AgentLogger logger
			) throws IOException, IllegalClassFormatException, ClassNotFoundException, UnmodifiableClassException {
		
		final String className = target.getName().replace('.', '/');
        final String classFile = className + ".class";
        
        // Bootstrap classes report a null loader, so their class file is read through this agent's
        // loader. transform still receives the original, possibly null, loader.
        final ClassLoader classLoader = target.getClassLoader() == null ? Agent.class.getClassLoader() : target.getClassLoader();
        final InputStream in = classLoader.getResourceAsStream(classFile);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        StreamUtils.copy(in, baos);
        in.close();
        
        byte[] cb = transformer.transform(target.getClassLoader(), className, target, null, baos.toByteArray());
        // A null result from the transformer means no change, so the class is left as loaded.
        if(cb == null) {
        	logger.warn(className + " not transform");
        	return;
        }
        instrumentation.redefineClasses(new ClassDefinition(target, cb));
	}
	
	public static void agentmain(final String args, final Instrumentation instrumentation) {
        premain(args, instrumentation);
    }
	
	public static String getAgentArgs() {
		return agentArgs;
	}

	private static void readExcludedPackageEnv(final AgentLogger logger) {
		String envPath =System.getenv("WSPX_EXCLUDED_PACKAGE");
		if(envPath != null) {
			logger.info("found exclude package cfg: " + envPath);
			loadExcludedPackages(envPath, logger);
		}
	}
	
	private static String getVersion() {
		return VERSION;
	}
	
	/**
	 * Argument errors are held until the logger exists, then logged, and startup carries on. Any
	 * later failure is rethrown as RuntimeException.
	 */
	public static void premain(final String args, final Instrumentation instrumentation) {
        Throwable parseArgsError = null;
        
        agentArgs = args;
        try { 
        	argsMap = parseArgs(agentArgs);
        }
        catch (Throwable t) { 
        	parseArgsError = t;
        }
        
        final Map<String, String> defaultValues = new HashMap<String, String>();
        defaultValues.put("debug", "0");
        final AgentLogger logger = new AgentLogger(defaultValues);
        if (parseArgsError != null) {
        	logger.warn("Agent args error: " + args, parseArgsError);
        }
        
        logger.info("Bootstrapping acme Android class rewriter, version: " + getVersion());
		try {
            final ClassTransformer transformer;
            // Deinstrumenting skips the treeLock handler and the excluded-package list.
            if (argsMap.containsKey("deinstrument")) {
            	logger.info("Deinstrumenting...");
            	transformer = new DeinstrumentTransformer();
            } else {
            	installTreeLockHandler(logger);
            	readExcludedPackageEnv(logger);
            	transformer = new RewritingTransformer(logger);
            }
            
            // Registered as retransform-capable before the scan. Classes loaded from now on pass
            // through the transformer, and classes already loaded that match are sent through it
            // again below.
            instrumentation.addTransformer(transformer, true);
            final List<Class<?>> toRetransform = new ArrayList<Class<?>>();
            Class<?>[] loaded = instrumentation.getAllLoadedClasses();
            for (Class<?> clazz : loaded) {
                if (transformer.shouldRetransform(clazz)) {
                    toRetransform.add(clazz);
                }
            }
            if (!toRetransform.isEmpty()) {
                if (instrumentation.isRetransformClassesSupported()) {
                	logger.warn("Retransform classes: " + toRetransform);
                    instrumentation.retransformClasses(toRetransform.toArray(new Class<?>[toRetransform.size()]));
                } else {
                	// Without retransform support the matches are only logged, and startup
                	// continues.
                	logger.error("Unable to retransform classes: " + toRetransform);
                }
            }
            
            // ProcessBuilder is rewritten only when instrumenting and no third-party treeLock
            // handler was found.
            boolean deinstrument = argsMap.containsKey("deinstrument");
            		if (deinstrument || (thirdPartyHandlerFound)) {
            			return;
            		}
            
            //额外处理 Process
            final Class<?> target = ProcessBuilder.class;
            // ProcessBuilder is redefined from its class file bytes by rewriteClass, not by
            // retransformation.
            rewriteClass(instrumentation, transformer, target, logger);
        }
        catch (Throwable t) {
        	logger.error("Agent startup error");
        	throw new RuntimeException(t);
        }
	}
}
