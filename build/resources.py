"""Run by Maven in generate-sources: unpacks the AARs into target/classes and links the resources with Debian's
aapt into target/resources.ap_ and the libraries' R classes. aapt v1 keeps type 1 for attr, where R.java has
anim: anim is linked at 3, then the two are swapped in the apk and the R classes."""
import array, glob, os, re, shutil, subprocess, zipfile

T, GEN = 'target/', 'target/generated-sources/r'

def edit(path, change):
    text = open(path).read()
    open(path, 'w').write(change(text))

shutil.rmtree(T + 'res', ignore_errors=True)
shutil.copytree('src/main/res', T + 'res')
edit(T + 'res/values/public.xml', lambda text: text.replace('0x7f01', '0x7f03'))
res, packages = ['-S', T + 'res'], []
for aar in sorted(glob.glob(T + 'aars/*.aar')):
    out = aar[:-4]
    zipfile.ZipFile(aar).extractall(out)
    if os.path.exists(out + '/classes.jar'):
        zipfile.ZipFile(out + '/classes.jar').extractall(T + 'classes')
    if os.path.isdir(out + '/res'):
        res += ['-S', out + '/res']
        for values in glob.glob(out + '/res/values/*.xml'):  # aapt v1 reads no <id> tag
            edit(values, lambda text: text.replace('<id name=', '<item type="id" name='))
    if os.path.exists(out + '/R.txt') and os.path.getsize(out + '/R.txt'):
        packages.append(re.search('package="([^"]+)"', open(out + '/AndroidManifest.xml').read())[1])
os.makedirs(GEN, exist_ok=True)
subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml', *res,
                '-I', '/usr/share/android-framework-res/framework-res.apk', '-F', T + 'linked.ap_', '-J', GEN,
                '--extra-packages', ':'.join(packages)], check=True)
os.remove(GEN + '/com/cynelia/simownershipcheckpak2022/R.java')

def swap_ids(data):
    words = array.array('I', data)
    for i, word in enumerate(words):
        if word >> 16 in (0x7f01, 0x7f03):
            words[i] = word ^ 0x20000
    return bytearray(words.tobytes())

def swap_types(data):
    number = lambda at, size=4: int.from_bytes(data[at:at + size], 'little')
    package = 12 + number(16)
    pool = package + number(package + 268)  # the type names: attr is the first, anim the third
    length = 6 if number(pool + 16) & 0x100 else 10
    attr, anim = (pool + number(pool + 20) + number(pool + 28 + 4 * i) for i in (0, 2))
    data[attr:attr + length], data[anim:anim + length] = data[anim:anim + length], data[attr:attr + length]
    position, end = package + number(package + 2, 2), package + number(package + 4)
    while position < end:
        if number(position, 2) in (0x0201, 0x0202) and data[position + 8] in (1, 3):
            data[position + 8] ^= 2
        position += number(position + 4)
    return data

with zipfile.ZipFile(T + 'linked.ap_') as linked, zipfile.ZipFile(T + 'resources.ap_', 'w') as swapped:
    for entry in linked.infolist():
        data = linked.read(entry)
        if entry.filename == 'resources.arsc':
            data = swap_types(swap_ids(data))
        elif entry.filename.endswith('.xml'):
            data = swap_ids(data)
        swapped.writestr(entry, bytes(data))
for source in glob.glob(GEN + '/**/R.java', recursive=True):
    edit(source, lambda text: re.sub('0x7f0[13]', lambda m: '0x7f0' + ('1' if m[0] == '0x7f03' else '3'), text))
