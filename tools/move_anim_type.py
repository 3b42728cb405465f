#!/usr/bin/env python3
"""Moves the resource type that aapt1 numbered FROM (0x16, where public.xml pins anim) to type
TO (0x01, the anim type byte of the code's held numbers, e.g. 0x7f01000d), which aapt1 refuses to
give any type but attr ("First type is not attr!").

Usage: move_anim_type.py <app.ap_> <generated R folder>
- resources.arsc: the type string pool entries 1 and 0x16 swap places, the typeSpec/type chunks
  of type 0x16 get id 1, and every reference 0x7f16xxxx in a value or a style becomes 0x7f01xxxx;
- compiled XML files: every typed attribute value 0x7f16xxxx becomes 0x7f01xxxx;
- every R.java under the R folder: 0x7f16xxxx becomes 0x7f01xxxx.
The package must hold no type 1 before (aapt1 leaves it empty when attr is pinned elsewhere).
"""
import os, re, shutil, struct, sys, tempfile, zipfile

FROM, TO = 0x16, 0x01
REF_TYPES = (0x01, 0x07)  # TYPE_REFERENCE, TYPE_DYNAMIC_REFERENCE


def fix_value(buf, off):
    """Res_value at off: size u16, res0 u8, dataType u8, data u32."""
    data_type = buf[off + 3]
    data = struct.unpack_from('<I', buf, off + 4)[0]
    if data_type in REF_TYPES and data >> 16 == (0x7f << 8) | FROM:
        struct.pack_into('<I', buf, off + 4, (0x7f << 24) | (TO << 16) | (data & 0xffff))
        return 1
    return 0


def swap_type_strings(buf, pool):
    count = struct.unpack_from('<I', buf, pool + 8)[0]
    header = struct.unpack_from('<H', buf, pool + 2)[0]
    assert count >= FROM, 'type string pool too short'
    a, b = pool + header + 4 * (TO - 1), pool + header + 4 * (FROM - 1)
    oa, ob = struct.unpack_from('<I', buf, a)[0], struct.unpack_from('<I', buf, b)[0]
    struct.pack_into('<I', buf, a, ob)
    struct.pack_into('<I', buf, b, oa)


def fix_arsc(buf):
    n = 0
    _, hs, _ = struct.unpack_from('<HHI', buf, 0)
    off = hs
    while off < len(buf):
        t, hs, size = struct.unpack_from('<HHI', buf, off)
        if t == 0x0200:  # package
            type_strings = struct.unpack_from('<I', buf, off + 268)[0]
            swap_type_strings(buf, off + type_strings)
            sub = off + hs
            while sub < off + size:
                st, shs, ssize = struct.unpack_from('<HHI', buf, sub)
                if st in (0x0201, 0x0202):
                    tid = buf[sub + 8]
                    assert tid != TO, 'type %d is not empty' % TO
                    if tid == FROM:
                        buf[sub + 8] = TO
                if st == 0x0201:  # type: entries
                    entry_count, entries_start = struct.unpack_from('<II', buf, sub + 12)
                    flags = buf[sub + 9]
                    assert flags == 0, 'sparse or 16-bit offsets are not handled'
                    for i in range(entry_count):
                        eo = struct.unpack_from('<I', buf, sub + shs + 4 * i)[0]
                        if eo == 0xffffffff:
                            continue
                        e = sub + entries_start + eo
                        esize, eflags = struct.unpack_from('<HH', buf, e)
                        if eflags & 1:  # complex: parent, count, maps
                            parent, count = struct.unpack_from('<II', buf, e + 8)
                            if parent >> 16 == (0x7f << 8) | FROM:
                                struct.pack_into('<I', buf, e + 8, (0x7f << 24) | (TO << 16) | (parent & 0xffff))
                            m = e + esize
                            for _ in range(count):
                                n += fix_value(buf, m + 4)
                                m += 12
                        else:
                            n += fix_value(buf, e + esize)
                sub += ssize
        off += size
    return n


def fix_xml(buf):
    n = 0
    if len(buf) < 8 or struct.unpack_from('<H', buf, 0)[0] != 0x0003:
        return 0
    off = struct.unpack_from('<H', buf, 2)[0]
    while off < len(buf):
        t, hs, size = struct.unpack_from('<HHI', buf, off)
        if t == 0x0102:  # start element
            ext = off + hs
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(acount):
                n += fix_value(buf, ext + astart + i * asize + 12)
        off += size
    return n


def main(apk, rdir):
    fixed = 0
    tmp = tempfile.mktemp(suffix='.ap_')
    with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = bytearray(zin.read(info.filename))
            if info.filename == 'resources.arsc':
                fixed += fix_arsc(data)
            elif info.filename.endswith('.xml'):
                fixed += fix_xml(data)
            zout.writestr(info, bytes(data))
    shutil.move(tmp, apk)
    for root, _, files in os.walk(rdir):
        for f in files:
            if f == 'R.java':
                p = os.path.join(root, f)
                text = open(p).read()
                new = re.sub(r'0x7f%02x([0-9a-f]{4})' % FROM, r'0x7f%02x\1' % TO, text)
                if new != text:
                    open(p, 'w').write(new)
    print('type 0x%02x moved to 0x%02x, %d references rewritten' % (FROM, TO, fixed))


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
