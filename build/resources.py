#!/usr/bin/env python3
"""Compiles src/main/res with every unpacked AAR's res/ through Debian's aapt: R.java for the own
packages and every library package with resources, the resource apk, and Robolectric's
com/android/tools/test_config.properties."""
import glob, os, re, subprocess

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
OWN = ['com.evdezo.go', 'com.evdezo.base_module', 'com.evdezo.transactions_api_module',
       'com.evdezo.identity_module', 'com.evdezo.static_module', 'com.evdezo.carrierlist',
       'com.evdezo.addcarrier', 'com.evdezo.wallet', 'com.evdezo.tcash']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
res_dirs, packages = ['src/main/res'], list(OWN)
for pkg in sorted(glob.glob('target/aar/pkg/*')):
    res = os.path.join(pkg, 'res')
    if os.path.isdir(res) and os.listdir(res):
        res_dirs.append(res)
        name = re.search(r'package="([^"]+)"', open(os.path.join(pkg, 'AndroidManifest.xml')).read()).group(1)
        if name not in packages:
            packages.append(name)
gen, apk = 'target/generated-sources/r', 'target/resources.ap_'
os.makedirs(gen, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', 'src/main/AndroidManifest.xml', '-I', FRAMEWORK, '-J', gen, '-F', apk,
       '--extra-packages', ':'.join(packages[1:])]
for d in res_dirs:
    cmd += ['-S', d]
if os.path.isdir('src/main/assets'):
    cmd += ['-A', 'src/main/assets']
subprocess.run(cmd, check=True)
# R classes go straight to target/classes: the pom's excludes would hide them from javac
rfiles = glob.glob(gen + '/**/R.java', recursive=True)
os.makedirs('target/classes', exist_ok=True)
subprocess.run(['javac', '-nowarn', '-source', '8', '-target', '8', '-Xlint:-options', '-d', 'target/classes'] + rfiles, check=True)
conf = 'target/test-classes/com/android/tools'
os.makedirs(conf, exist_ok=True)
with open(os.path.join(conf, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s/src/main/AndroidManifest.xml\n' % root)
    f.write('android_merged_resources=%s/src/main/res\n' % root)
    f.write('android_merged_assets=%s/src/main/assets\n' % root)
    f.write('android_resource_apk=%s/%s\n' % (root, apk))
    f.write('android_custom_package=%s\n' % OWN[0])
print('resources: %d res folders, %d packages' % (len(res_dirs), len(packages)))
