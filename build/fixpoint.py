#!/usr/bin/env python3
"""Finds the Java files of src/main/java that compile now, and rewrites the exclude list of the
pom's java-compile execution with the rest.  Run after `mvn -B -ntp compile` has put the R, AAR
and Kotlin classes in target/classes:   python3 build/fixpoint.py [--dry]
javac runs directly (no Maven) on what is left, dropping each file that has an error, until none has."""
import os, re, shutil, subprocess, sys

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(BASE)
SRC = 'src/main/java'
WORK = 'target/fixpoint'
ROOTS = [SRC, 'stubs', 'target/generated-sources/apklib/src']

if not os.path.exists('target/cp.txt'):
    subprocess.run(['mvn', '-B', '-ntp', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt'], check=True)
deps = open('target/cp.txt').read().strip()

# base classes: target/classes less the classes compiled from this tree's Java sources
shutil.rmtree(WORK, ignore_errors=True)
base = os.path.join(WORK, 'base')
for d, _, fs in os.walk('target/classes'):
    for f in fs:
        rel = os.path.relpath(os.path.join(d, f), 'target/classes')
        if f.endswith('.class'):
            top = re.sub(r'\$.*', '', rel[:-6])
            if any(os.path.exists(os.path.join(r, top + '.java')) for r in ROOTS):
                continue
        os.makedirs(os.path.join(base, os.path.dirname(rel)), exist_ok=True)
        os.link(os.path.join(d, f), os.path.join(base, rel))

files = set()
for r in ROOTS:
    for d, _, fs in os.walk(r):
        files.update(os.path.join(d, f) for f in fs if f.endswith('.java'))
fixed = {f for f in files if not f.startswith(SRC + '/')}   # stubs and apklib sources must compile
out = os.path.join(WORK, 'out')
while True:
    shutil.rmtree(out, ignore_errors=True); os.makedirs(out)
    with open(os.path.join(WORK, 'files.txt'), 'w') as fl:
        fl.write('\n'.join(sorted(files)))
    r = subprocess.run(['javac', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-source', '17', '-target', '17',
                        '-XDshould-stop.ifError=FLOW', '-Xmaxerrs', '1000000', '-d', out,
                        '-cp', base + ':' + deps, '@' + os.path.join(WORK, 'files.txt')],
                       capture_output=True, text=True)
    bad = set()
    for m in re.finditer(r'^(\S+\.java):\d+: error:', r.stderr, re.M):
        bad.add(os.path.relpath(m.group(1)))
    if r.returncode == 0 and not bad:
        break
    if not bad:
        sys.exit('javac failed without a file error:\n' + r.stderr[-3000:])
    hit = bad & fixed
    if hit:
        open(os.path.join(WORK, 'errors.txt'), 'w').write(r.stderr)
        sys.exit('files that must compile have errors (target/fixpoint/errors.txt): ' + ', '.join(sorted(hit)))
    open(os.path.join(WORK, 'errors-%d.txt' % len(files)), 'w').write(r.stderr)
    files -= bad
    print(f'{len(bad)} files with errors; {len([f for f in files if f.startswith(SRC)])} left', flush=True)

excluded = sorted(os.path.relpath(os.path.join(d, f), SRC) for d, _, fs in os.walk(SRC) for f in fs
                  if f.endswith('.java') and os.path.join(d, f) not in files)
print(f'{len(excluded)} Java files excluded, {len([f for f in files if f.startswith(SRC)])} in the build')
if '--dry' in sys.argv:
    sys.exit(0)
pom = open('pom.xml').read()
block = ''.join(f'                <exclude>{e}</exclude>\n' for e in excluded)
pom, n = re.subn(r'(<!-- files not yet in the build[^\n]*\n\s*<excludes>\n).*?(\s*</excludes>)',
                 lambda m: m.group(1) + block.rstrip('\n') + m.group(2), pom, flags=re.S)
assert n == 1, 'exclude block not found in pom.xml'
open('pom.xml', 'w').write(pom)
