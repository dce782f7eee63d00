#!/usr/bin/env python3
"""Fetches every AAR that pom.xml names with scope system under ${aar.dir} and unpacks it:
classes.jar to the path the pom gives, res/, R.txt and AndroidManifest.xml to target/aar/pkg/.
Run before mvn (Maven checks system paths when it resolves)."""
import glob, os, re, shutil, subprocess, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
pom = open('pom.xml').read()
aars = re.findall(r'<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version>'
                  r'<scope>system</scope><systemPath>\$\{aar.dir\}/([^<]+)</systemPath>', pom)
out = 'target/aar'
todo = [a for a in aars if not os.path.exists(os.path.join(out, a[3]))]
if todo:
    fetch = os.path.join(out, 'fetch')
    os.makedirs(fetch, exist_ok=True)
    deps = ''.join('<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>aar</type>'
                   '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
                   '</dependency>' % a[:3] for a in todo)
    with open(os.path.join(fetch, 'pom.xml'), 'w') as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                '<groupId>fetch</groupId><artifactId>aars</artifactId><version>1</version>'
                '<dependencies>%s</dependencies></project>' % deps)
    subprocess.run(['mvn', '-q', '-B', 'org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy-dependencies',
                    '-Dmdep.useRepositoryLayout=true', '-DoutputDirectory=' + os.path.abspath(os.path.join(fetch, 'repo'))],
                   cwd=fetch, check=True)
    for g, a, v, path in todo:
        src = os.path.join(fetch, 'repo', g.replace('.', '/'), a, v, '%s-%s.aar' % (a, v))
        pkg = os.path.join(out, 'pkg', '%s_%s' % (g, a))
        shutil.rmtree(pkg, ignore_errors=True)
        os.makedirs(pkg)
        with zipfile.ZipFile(src) as z:
            for n in z.namelist():
                if n == 'classes.jar' or n in ('R.txt', 'AndroidManifest.xml') or n.startswith('res/'):
                    # aapt (API 29) can't read resource folders for newer platforms
                    if re.match(r'res/[^/]+-v(3\d|[4-9]\d)(/|-|$)', n):
                        continue
                    z.extract(n, pkg)
        jar = os.path.join(out, path)
        os.makedirs(os.path.dirname(jar), exist_ok=True)
        cj = os.path.join(pkg, 'classes.jar')
        if os.path.exists(cj):
            shutil.move(cj, jar)
        else:
            zipfile.ZipFile(jar, 'w').close()

def for_aapt1(path):
    # aapt 1 reads <item type="id"> only, and refuses an attr named twice in one styleable
    text = open(path, encoding='utf-8').read()
    new = re.sub(r'<id name=', '<item type="id" name=', text)
    # and takes an id named before its @+id only in that form; a format on an android: attr is a redefinition
    new = re.sub(r'"@id/', '"@+id/', new) if '/layout' in path else new
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if a and a.group(1) in seen:
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    new = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, new, flags=re.S)
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)

for g, a, v, path in todo:
    for values in glob.glob(os.path.join(out, 'pkg', '%s_%s' % (g, a), 'res', '*', '*.xml')):
        for_aapt1(values)
print('aars: %d named, %d unpacked now' % (len(aars), len(todo)))
