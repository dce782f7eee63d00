#!/usr/bin/env python3
"""Compiles the Kotlin files of src/main/java (less the pom's compiler excludes) into target/classes
with the embeddable Kotlin compiler and the android-extensions (synthetic views) and parcelize
plugins, reading the Java files beside them. javac runs after it."""
import fnmatch, glob, os, re, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
pom = open('pom.xml').read()
excludes = re.findall(r'<exclude>([^<]+)</exclude>', pom.split('<artifactId>maven-compiler-plugin</artifactId>')[1].split('</plugin>')[0])

def pattern(p):
    return re.compile('^' + re.escape(p).replace(r'\*\*/', '(.*/)?').replace(r'\*\*', '.*').replace(r'\*', '[^/]*') + '$')
patterns = [pattern(p) for p in excludes]
src = 'src/main/java'
kt, java = [], []
for d, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), src)
        if any(p.match(rel) for p in patterns):
            continue
        (kt if f.endswith('.kt') else java if f.endswith('.java') else []).append(os.path.join(d, f))
java += glob.glob('target/generated-sources/r/**/*.java', recursive=True) + glob.glob('stubs/libs/**/*.java', recursive=True)
if not kt:
    sys.exit(0)
kotlinc = 'target/kotlinc'
cp = [j for j in open('target/compile.classpath').read().strip().split(os.pathsep)
      if not re.search(r'/kotlin-(stdlib|reflect)[^/]*\.jar$', j)]
cp = [os.path.join(kotlinc, 'kotlin-stdlib-1.6.21.jar'), os.path.join(kotlinc, 'kotlin-stdlib-common-1.6.21.jar')] + cp
compiler = [os.path.join(kotlinc, j) for j in os.listdir(kotlinc) if not j.startswith('plugin-')]
res = os.path.abspath('src/main/res')
args = ['java', '-Xmx3g', '-cp', os.pathsep.join(compiler), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
        '-no-stdlib', '-no-reflect', '-jvm-target', '1.8', '-nowarn', '-Xskip-metadata-version-check',
        # android-all keeps the SDK's @android.annotation.Nullable (e.g. on findViewById), which the
        # SDK's android.jar does not carry; read it as a warning, as a real Android build does
        '-Xnullability-annotations=@android.annotation:warn',
        '-Xplugin=' + os.path.join(kotlinc, 'plugin-android-extensions.jar'),
        '-Xplugin=' + os.path.join(kotlinc, 'plugin-parcelize.jar'),
        '-P', 'plugin:org.jetbrains.kotlin.android:package=com.evdezo.go',
        '-P', 'plugin:org.jetbrains.kotlin.android:variant=main;' + res,
        '-P', 'plugin:org.jetbrains.kotlin.android:features=views',
        '-cp', os.pathsep.join(cp), '-d', 'target/classes']
argfile = 'target/kotlinc.args'
with open(argfile, 'w') as f:
    f.write('\n'.join('"%s"' % a.replace('\\', '\\\\') for a in args[5:] + kt + java))
sys.exit(subprocess.run(args[:5] + ['@' + argfile]).returncode)
